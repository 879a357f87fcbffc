// Stand-in for the host program's Pose6d.
package com.ur.monitor.model;

import java.io.Serializable;

/** A pose: position x, y, z in metres and rotation vector rx, ry, rz in radians. */
public class Pose6d implements Serializable {

	private final double[] values;

	public Pose6d(double x, double y, double z, double rx, double ry, double rz) {
		this.values = new double[] { x, y, z, rx, ry, rz };
	}

	public Pose6d(Pose6d other) {
		this.values = other.values.clone();
	}

	public double[] toArray() {
		return values.clone();
	}
}
