// Stand-in of Bukkit's YamlConfiguration: the top-level keys of one YAML file, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration{
	private final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * A file that is missing or can't be read gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile()){
			try(Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)){
				Map<String, Object> map = new Yaml().load(reader);
				if(map != null){
					config.values.putAll(map);
				}
			}catch(IOException | RuntimeException e){
				System.err.println("Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	/**
	 * Each path is one whole top-level key here, so a dotted path such as a.b is not read as
	 * nested sections, as Bukkit reads it.
	 */
	public boolean isSet(String path){
		return values.containsKey(path);
	}

	public int getInt(String path){
		Object value = values.get(path);
		return value instanceof Number ? ((Number)value).intValue() : 0;
	}

	public String getString(String path){
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public void set(String path, Object value){
		if(value == null){
			values.remove(path);
		}else{
			values.put(path, value);
		}
	}

	/**
	 * Creates the file's folders first.
	 */
	public void save(File file) throws IOException{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(options).dump(values).getBytes(StandardCharsets.UTF_8));
	}
}
