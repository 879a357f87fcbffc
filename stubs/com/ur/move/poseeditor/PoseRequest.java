// Stand-in for the host program's PoseRequest.
package com.ur.move.poseeditor;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

/** A pose accepted in the pose editor: the tool pose and the joint angles that give it. */
public class PoseRequest {

	private final Pose6d targetToolPose;
	private final JointPositionVector targetJointPositions;

	public PoseRequest(Pose6d targetToolPose, JointPositionVector targetJointPositions) {
		this.targetToolPose = targetToolPose;
		this.targetJointPositions = targetJointPositions;
	}

	public Pose6d getTargetToolPose() {
		return targetToolPose;
	}

	public JointPositionVector getTargetJointPositions() {
		return targetJointPositions;
	}
}
