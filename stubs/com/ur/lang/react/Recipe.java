// Stand-in for the host program's Recipe.
package com.ur.lang.react;

import com.ur.util.event.Subscription;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

/**
 * One instance per reading type; the robot publishes each new reading to it. A new subscriber gets
 * the last reading at once. map, distinctUntilChanged and executeOnUIThread build recipes that
 * subscribe upstream only while they have a subscriber.
 */
@Singleton
public class Recipe<T> {

	private final Function<Consumer<? super T>, Subscription> source;
	private final List<Consumer<? super T>> subscribers = new CopyOnWriteArrayList<>();
	private volatile T last;

	@Inject
	public Recipe() {
		source = subscriber -> {
			subscribers.add(subscriber);
			T value = last;
			if (value != null) {
				subscriber.accept(value);
			}
			return new Subscription(() -> subscribers.remove(subscriber));
		};
	}

	private Recipe(Function<Consumer<? super T>, Subscription> source) {
		this.source = source;
	}

	/** A new reading from the robot. */
	public void publish(T value) {
		last = value;
		for (Consumer<? super T> each : subscribers) {
			each.accept(value);
		}
	}

	/** Gives the last reading each time it is asked (null before the first). */
	public Provider<T> lastProvider() {
		return () -> last;
	}

	public Subscription subscribe(Consumer<? super T> subscriber) {
		return source.apply(subscriber);
	}

	public <R> Recipe<R> map(Function<? super T, ? extends R> function) {
		return new Recipe<R>(subscriber -> subscribe(value -> subscriber.accept(function.apply(value))));
	}

	/** Leaves out a reading equal to the one before it. */
	public Recipe<T> distinctUntilChanged() {
		return new Recipe<T>(subscriber -> {
			Object[] previous = { null };
			return subscribe(value -> {
				if (!Objects.deepEquals(previous[0], value)) {
					previous[0] = value;
					subscriber.accept(value);
				}
			});
		});
	}

	/** Hands each reading to the subscriber on the Swing event thread. */
	public Recipe<T> executeOnUIThread() {
		return new Recipe<T>(subscriber -> subscribe(value -> {
			if (SwingUtilities.isEventDispatchThread()) {
				subscriber.accept(value);
			} else {
				SwingUtilities.invokeLater(() -> subscriber.accept(value));
			}
		}));
	}
}
