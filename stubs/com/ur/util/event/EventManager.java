// Stand-in for the host program's EventManager.
package com.ur.util.event;

import javax.inject.Singleton;

@Singleton
public class EventManager {

	public <T> void addStrongListener(Class<T> type, T listener) {
		EventNotificationService.register(listener, type, listener);
	}

	/** The listener stays registered for as long as its owner lives. */
	public <T> void addWeakListener(Object owner, Class<T> type, T listener) {
		EventNotificationService.register(owner, type, listener);
	}
}
