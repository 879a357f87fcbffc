// Stand-in for the host program's JointConfiguration.
package com.ur.polyscope.valueobjects.value;

import java.io.Serializable;

/** Joint angles in radians. */
public class JointConfiguration implements Serializable {

	private final double[] joints;

	public JointConfiguration(double[] joints) {
		this.joints = joints.clone();
	}

	public double[] getJoints() {
		return joints.clone();
	}
}
