// Stand-in for the host program's URMath.
package com.ur.polyscope.viewfacade.lang;

public class URMath {

	/** Rounds up (towards positive infinity) to the given number of decimals: 1.231 gives 1.24. */
	public static double roundUpDouble(double value, int decimals) {
		return java.math.BigDecimal.valueOf(value).setScale(decimals, java.math.RoundingMode.CEILING).doubleValue();
	}
}
