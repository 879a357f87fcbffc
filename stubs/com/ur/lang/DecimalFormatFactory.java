// Stand-in for the host program's DecimalFormatFactory.
package com.ur.lang;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatFactory {

	/** A format of the given pattern with a point as decimal separator, rounding half to even. */
	public static DecimalFormat createHalfEvenDecimalFormat(String pattern) {
		DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));
		format.setRoundingMode(RoundingMode.HALF_EVEN);
		return format;
	}
}
