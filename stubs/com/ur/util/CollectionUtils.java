// Stand-in for the host program's CollectionUtils.
package com.ur.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Filters collections with a Predicate. */
public class CollectionUtils {

	/** The items the predicate is true for, in their order. */
	public static <T> List<T> filter(Iterable<? extends T> items, Predicate<? super T> predicate) {
		List<T> result = new ArrayList<>();
		for (T each : items) {
			if (predicate.test(each)) {
				result.add(each);
			}
		}
		return result;
	}

	public static <T> List<T> filter(T[] items, Predicate<? super T> predicate) {
		return filter(Arrays.asList(items), predicate);
	}
}
