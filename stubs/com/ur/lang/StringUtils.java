// Stand-in for the host program's StringUtils.
package com.ur.lang;

public class StringUtils {

	public static boolean isNullOrOnlyWhitespace(String text) {
		return text == null || text.trim().isEmpty();
	}
}
