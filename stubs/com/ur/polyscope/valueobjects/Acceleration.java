// Stand-in for the host program's Acceleration.
package com.ur.polyscope.valueobjects;

import java.io.Serializable;

/** A tool acceleration in metres per second squared. */
public class Acceleration implements Serializable {

	private final double metersPerSecondSquared;

	private Acceleration(double metersPerSecondSquared) {
		this.metersPerSecondSquared = metersPerSecondSquared;
	}

	public static Acceleration fromMetersPerSecondSquared(double metersPerSecondSquared) {
		return new Acceleration(metersPerSecondSquared);
	}

	public double getMetersPerSecondSquared() {
		return metersPerSecondSquared;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Acceleration && ((Acceleration) other).metersPerSecondSquared == metersPerSecondSquared;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(metersPerSecondSquared);
	}

	@Override
	public String toString() {
		return metersPerSecondSquared + " m/s2";
	}
}
