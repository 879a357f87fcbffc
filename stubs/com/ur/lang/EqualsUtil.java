// Stand-in for the host program's EqualsUtil.
package com.ur.lang;

import java.util.Objects;

public class EqualsUtil {

	/** Null-safe equality. */
	public static boolean equals(Object a, Object b) {
		return Objects.equals(a, b);
	}

	/** Whether the value equals any of the candidates. */
	public static boolean equalsOneOf(Object value, Object... candidates) {
		for (Object each : candidates) {
			if (Objects.equals(value, each)) {
				return true;
			}
		}
		return false;
	}
}
