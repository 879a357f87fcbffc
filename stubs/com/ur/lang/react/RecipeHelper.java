// Stand-in for the host program's RecipeHelper.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Keeps one consumer per reading type and subscribes it to its recipe only when asked to. */
public class RecipeHelper {

	private final Map<Class<?>, Runnable> subscribers = new HashMap<>();
	private final Map<Class<?>, Subscription> subscriptions = new HashMap<>();

	public <T> void add(Class<T> type, Recipe<T> recipe, Consumer<? super T> consumer) {
		subscribers.put(type, () -> subscriptions.put(type, recipe.subscribe(consumer)));
	}

	/** Starts handing the type's readings to its consumer; a second subscribe does nothing. */
	public void subscribe(Class<?> type) {
		if (!subscriptions.containsKey(type)) {
			subscribers.get(type).run();
		}
	}

	public void unsubscribe(Class<?> type) {
		Subscription subscription = subscriptions.remove(type);
		if (subscription != null) {
			subscription.dispose();
		}
	}
}
