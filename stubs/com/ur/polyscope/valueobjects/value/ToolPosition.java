// Stand-in for the host program's ToolPosition.
package com.ur.polyscope.valueobjects.value;

import java.io.Serializable;

/** A tool pose as x, y, z (m) and rotation vector rx, ry, rz (rad). */
public class ToolPosition implements Serializable {

	private final double[] pose;

	public ToolPosition(double[] pose) {
		this.pose = pose.clone();
	}

	public double[] toArray() {
		return pose.clone();
	}

	/** Distance in metres between the two positions. */
	public double distance(ToolPosition other) {
		double dx = pose[0] - other.pose[0];
		double dy = pose[1] - other.pose[1];
		double dz = pose[2] - other.pose[2];
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
