// Stand-in for the host program's Time.
package com.ur.polyscope.valueobjects;

import java.io.Serializable;

/** A duration in seconds. */
public class Time implements Serializable {

	public static final Time ZERO = new Time(0);

	private final double seconds;

	private Time(double seconds) {
		this.seconds = seconds;
	}

	public static Time fromSeconds(double seconds) {
		return new Time(seconds);
	}

	public double getSeconds() {
		return seconds;
	}

	@Override
	public String toString() {
		return seconds + " s";
	}
}
