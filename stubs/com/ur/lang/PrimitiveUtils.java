// Stand-in for the host program's PrimitiveUtils.
package com.ur.lang;

public class PrimitiveUtils {

	/** The number in the text; a comma counts as the decimal point. */
	public static double parseDouble(String text) throws NumberFormatException {
		return Double.parseDouble(text.trim().replace(',', '.'));
	}
}
