// Stand-in for the host program's Percentage.
package com.ur.polyscope.valueobjects;

import java.io.Serializable;

/** A share held as a fraction: 0.3 is 30 %. */
public class Percentage implements Serializable {

	private final double value;

	private Percentage(double value) {
		this.value = value;
	}

	public static Percentage from(double fraction) {
		return new Percentage(fraction);
	}

	/** The fraction, 0.3 for 30 %. */
	public double getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value * 100 + " %";
	}
}
