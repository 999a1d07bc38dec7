// Plain stand-in for the Bukkit server API, not a Minecraft server.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class PluginManager {
	// Each @EventHandler method joins the HandlerList that its event class hands out.
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (!method.isAnnotationPresent(EventHandler.class))
				continue;
			try {
				method.setAccessible(true);
				HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
				list.register(listener, method, plugin);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(method + " takes no event with a static getHandlerList()", e);
			}
		}
	}

	public void callEvent(Event event) {
		event.getHandlers().call(event);
	}
}
