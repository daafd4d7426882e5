// Stand-in of Bukkit's Plugin: a loaded plug-in and its data folder.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin{
	File getDataFolder();
}
