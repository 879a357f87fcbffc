// Stand-in for the host program's EventNotificationService.
package com.ur.util.event;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Listeners are registered by listener type; notify calls every listener of a type in
 * registration order. A registration ends when its owner has been collected.
 */
public class EventNotificationService {

	private static final Map<Class<?>, List<Registration>> LISTENERS = new ConcurrentHashMap<>();

	public static <T> void register(Object owner, Class<T> type, T listener) {
		LISTENERS.computeIfAbsent(type, key -> new CopyOnWriteArrayList<>()).add(new Registration(owner, listener));
	}

	public static void notify(Class<?> type, Consumer<Object> call) {
		List<Registration> registrations = LISTENERS.get(type);
		if (registrations == null) {
			return;
		}
		for (Registration registration : registrations) {
			if (registration.owner.get() == null) {
				registrations.remove(registration);
			} else {
				call.accept(registration.listener);
			}
		}
	}

	private static class Registration {
		private final WeakReference<Object> owner;
		private final Object listener;

		Registration(Object owner, Object listener) {
			this.owner = new WeakReference<>(owner);
			this.listener = listener;
		}
	}
}
