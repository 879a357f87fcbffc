// Stand-in for the host program's Conjunction.
package com.ur.util;

import java.util.Arrays;
import java.util.List;

/** True where all of its predicates are. */
public class Conjunction<T> implements Predicate<T> {

	private final List<Predicate<? super T>> predicates;

	@SafeVarargs
	public Conjunction(Predicate<? super T>... predicates) {
		this.predicates = Arrays.asList(predicates);
	}

	@Override
	public boolean test(T item) {
		for (Predicate<? super T> each : predicates) {
			if (!each.test(item)) {
				return false;
			}
		}
		return true;
	}
}
