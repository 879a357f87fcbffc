// Stand-in for the host program's JointPositionVector.
package com.ur.monitor.model;

import java.io.Serializable;

/** The arm's joint angles in radians; a vector without angles is undefined. */
public class JointPositionVector implements Serializable {

	public static final JointPositionVector UNDEFINED = new JointPositionVector();

	private final double[] joints;

	private JointPositionVector() {
		joints = null;
	}

	public JointPositionVector(double[] joints) {
		this.joints = joints.clone();
	}

	public JointPositionVector(JointPositionVector other) {
		this.joints = other.joints == null ? null : other.joints.clone();
	}

	public boolean isUndefined() {
		return joints == null;
	}

	public double[] getJoints() {
		return joints == null ? null : joints.clone();
	}

	/** True when both are defined and no joint differs by more than epsilon. */
	public boolean epsilonEquals(JointPositionVector other, double epsilon) {
		if (other == null || isUndefined() || other.isUndefined() || joints.length != other.joints.length) {
			return false;
		}
		for (int i = 0; i < joints.length; i++) {
			if (Math.abs(joints[i] - other.joints[i]) > epsilon) {
				return false;
			}
		}
		return true;
	}
}
