// Stand-in for the host program's MoveRequest.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

/** A request to move the robot to joint angles or to a tool pose. */
public class MoveRequest {

	private final JointConfiguration jointTarget;
	private final ToolPosition toolTarget;
	private final AutoMoveCallback callback;

	MoveRequest(JointConfiguration jointTarget, ToolPosition toolTarget, AutoMoveCallback callback) {
		this.jointTarget = jointTarget;
		this.toolTarget = toolTarget;
		this.callback = callback;
	}

	public JointConfiguration getJointTarget() {
		return jointTarget;
	}

	public ToolPosition getToolTarget() {
		return toolTarget;
	}

	public AutoMoveCallback getCallback() {
		return callback;
	}
}
