// Stand-in for the host program's Position.
package com.ur.move;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import java.io.Serializable;

/** A robot position: joint angles and the tool pose they give. */
public class Position implements Serializable {

	private final JointPositionVector jointPositionVector;
	private final Pose6d toolPose;

	public Position(JointPositionVector jointPositionVector, Pose6d toolPose) {
		this.jointPositionVector = jointPositionVector;
		this.toolPose = toolPose;
	}

	public JointPositionVector getJointPositionVector() {
		return jointPositionVector;
	}

	public Pose6d getToolPose() {
		return toolPose;
	}
}
