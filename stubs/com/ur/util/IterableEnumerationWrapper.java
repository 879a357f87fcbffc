// Stand-in for the host program's IterableEnumerationWrapper.
package com.ur.util;

import java.util.Enumeration;
import java.util.Iterator;

/** Lets a for-each loop walk an Enumeration, once. */
public class IterableEnumerationWrapper<T> implements Iterable<T> {

	private final Enumeration<T> enumeration;

	public IterableEnumerationWrapper(Enumeration<T> enumeration) {
		this.enumeration = enumeration;
	}

	@Override
	public Iterator<T> iterator() {
		return enumeration.asIterator();
	}
}
