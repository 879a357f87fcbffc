// Stand-in for the host program's Predicate.
package com.ur.util;

/** A test on one item. */
public interface Predicate<T> {

	boolean test(T item);

	/** True where the given predicate is false. */
	class Not<T> implements Predicate<T> {
		private final Predicate<? super T> predicate;

		public Not(Predicate<? super T> predicate) {
			this.predicate = predicate;
		}

		@Override
		public boolean test(T item) {
			return !predicate.test(item);
		}
	}

	/** True for items of the given class or its subclasses. */
	class ByType<T> implements Predicate<T> {
		private final Class<?> type;

		public ByType(Class<?> type) {
			this.type = type;
		}

		@Override
		public boolean test(T item) {
			return type.isInstance(item);
		}
	}
}
