// Stand-in for Forge's EventBus.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
	private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> handler) {}
	private final List<Listener> listeners = new ArrayList<>();

	@Override public void register(Object target) {
		boolean statics = target instanceof Class;
		// Only methods declared on this exact class are scanned, private ones included, while
		// Forge's bus takes public methods, inherited ones too.
		for (Method m : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
			m.setAccessible(true);
			add(new Listener(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], e -> {
				try { m.invoke(statics ? null : target, e); }
				catch (InvocationTargetException x) { if (x.getCause() instanceof RuntimeException r) throw r; if (x.getCause() instanceof Error r) throw r; throw new RuntimeException(x.getCause()); }
				catch (IllegalAccessException x) { throw new RuntimeException(x); }
			}));
		}
	}

	@SuppressWarnings("unchecked")
	@Override public <T extends Event> void addListener(Consumer<T> consumer) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
		if (type == TypeResolver.Unknown.class) throw new IllegalStateException("Failed to resolve consumer event type: " + consumer);
		addListener(EventPriority.NORMAL, false, (Class<T>) type, consumer);
	}
	@SuppressWarnings("unchecked")
	@Override public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
		add(new Listener(priority, receiveCanceled, type, e -> consumer.accept((T) e)));
	}

	private void add(Listener l) {
		int i = listeners.size();
		while (i > 0 && listeners.get(i - 1).priority.ordinal() > l.priority.ordinal()) i--;
		listeners.add(i, l);
	}

	@Override public boolean post(Event event) {
		for (Listener l : listeners.toArray(new Listener[0])) if (l.type.isInstance(event) && (!event.isCanceled() || l.receiveCanceled)) l.handler.accept(event);
		return event.isCanceled();
	}
}
