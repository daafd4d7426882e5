// Stand-in of Bukkit's PluginManager: calls each @EventHandler method whose parameter is the event's
// own class. As on a server, a handler that throws is reported and the others still run.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager{
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin){
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1){
				m.setAccessible(true);
				listeners.add(listener);
				methods.add(m);
			}
		}
	}

	public void callEvent(Event event){
		for(int i = 0; i < methods.size(); i++){
			if(methods.get(i).getParameterTypes()[0] == event.getClass()){
				try{
					methods.get(i).invoke(listeners.get(i), event);
				}catch(InvocationTargetException | IllegalAccessException e){
					System.err.println("Could not pass event " + event.getClass().getSimpleName() + " to " + listeners.get(i).getClass().getName());
					(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace();
				}
			}
		}
	}
}
