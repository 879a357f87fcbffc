// Stand-in for the host program's Speed.
package com.ur.polyscope.valueobjects;

import java.io.Serializable;

/** A tool speed in metres per second. */
public class Speed implements Serializable {

	private final double metersPerSecond;

	private Speed(double metersPerSecond) {
		this.metersPerSecond = metersPerSecond;
	}

	public static Speed fromMetersPerSecond(double metersPerSecond) {
		return new Speed(metersPerSecond);
	}

	public double getMetersPerSecond() {
		return metersPerSecond;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Speed && ((Speed) other).metersPerSecond == metersPerSecond;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(metersPerSecond);
	}

	@Override
	public String toString() {
		return metersPerSecond + " m/s";
	}
}
