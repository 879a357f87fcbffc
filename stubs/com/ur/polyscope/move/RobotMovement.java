// Stand-in for the host program's RobotMovement.
package com.ur.polyscope.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

import javax.inject.Singleton;

/**
 * Moves the in-memory robot: it is at the target at once. A joint target sets the joints and the
 * tool pose they give; a tool target sets the tool pose and leaves the joints as they were.
 */
@Singleton
public class RobotMovement {

	public void moveTo(MoveRequest request) {
		RobotState.change(state -> {
			if (request.getJointTarget() != null) {
				state.jointPosition = new JointPositionVector(request.getJointTarget().getJoints());
				state.tool = RobotState.toolPose(state.jointPosition, state.tcpOffset);
			} else {
				double[] p = request.getToolTarget().toArray();
				state.tool = new Pose6d(p[0], p[1], p[2], p[3], p[4], p[5]);
			}
		});
		request.getCallback().moveFinished();
	}
}
