// Stand-in for the host program's Units.
package com.ur.swing.units;

import com.ur.swing.i18n.UnitsResource;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * The units shown to the user (metric: lengths in mm, forces in N, torques in Nm) and the
 * conversions between them and the SI values that nodes keep.
 */
public class Units {

	private static final UnitsResource TEXT = new UnitsResource();
	private static final double MM_PER_M = 1000;

	public static UnitsResource getText() {
		return TEXT;
	}

	public static UnitsConverter getMetersConverter() {
		return new UnitsConverter(MM_PER_M);
	}

	public static String convert_from_m(double meters) {
		return format("0.#", meters * MM_PER_M);
	}

	public static String convert_from_m_max3dec(double meters) {
		return format("0.###", meters * MM_PER_M);
	}

	public static double convert_to_m(String millimeters) {
		return parse(millimeters) / MM_PER_M;
	}

	public static double convert_to_m(double millimeters) {
		return millimeters / MM_PER_M;
	}

	public static String convert_from_N(double newton) {
		return format("0.#", newton);
	}

	public static double convert_to_N(String newton) {
		return parse(newton);
	}

	public static String convert_from_Nm(double newtonMeters) {
		return format("0.##", newtonMeters);
	}

	public static double convert_to_Nm(String newtonMeters) {
		return parse(newtonMeters);
	}

	/** Reads a number typed by the user; a comma counts as the decimal point. */
	static double parse(String text) {
		return Double.parseDouble(text.trim().replace(',', '.'));
	}

	private static String format(String pattern, double value) {
		return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
	}
}
