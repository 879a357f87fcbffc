// Stand-in for the host program's Disjunction.
package com.ur.util;

import java.util.ArrayList;
import java.util.List;

/** True where any of its filters is. */
public class Disjunction<T> implements Predicate<T> {

	private final List<Predicate<? super T>> filters = new ArrayList<>();

	public void addFilter(Predicate<? super T> filter) {
		filters.add(filter);
	}

	@Override
	public boolean test(T item) {
		for (Predicate<? super T> each : filters) {
			if (each.test(item)) {
				return true;
			}
		}
		return false;
	}
}
