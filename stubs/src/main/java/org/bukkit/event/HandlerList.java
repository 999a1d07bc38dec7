// Plain stand-in for the Bukkit server API, not a Minecraft server.
// Each event class holds one list of the handlers registered for it, kept in priority order.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class HandlerList {
	private static final List<HandlerList> all = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private record Handler(Listener listener, Method method, EventHandler info, Plugin plugin) {
	}

	public HandlerList() {
		all.add(this);
	}

	public void register(Listener listener, Method method, Plugin plugin) {
		handlers.add(new Handler(listener, method, method.getAnnotation(EventHandler.class), plugin));
		handlers.sort(Comparator.comparing(handler -> handler.info().priority()));
	}

	// A handler with ignoreCancelled is skipped once an earlier one has cancelled the event.
	public void call(Event event) {
		for (Handler handler : handlers) {
			if (handler.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
				continue;
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e instanceof InvocationTargetException t ? t.getCause() : e);
			}
		}
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList list : all)
			list.handlers.removeIf(handler -> handler.plugin() == plugin);
	}
}
