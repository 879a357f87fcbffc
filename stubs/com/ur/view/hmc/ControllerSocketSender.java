// Stand-in for the host program's ControllerSocketSender.
package com.ur.view.hmc;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.view.constants.dev.SafetyMode;

/** Commands to the robot controller; the in-memory robot carries them out at once. */
public class ControllerSocketSender {

	/** Starts the program that the controller was given last. */
	public static void sendRunProgram() {
		RobotState.change(state -> state.programRunning = true);
	}

	public static void sendStopProgram() {
		RobotState.change(state -> state.programRunning = false);
	}

	/** Sets the TCP offset; the tool pose follows from the joints and the new offset. */
	public static void sendSetTCPTransform(Pose6d offsetPose) {
		RobotState.change(state -> {
			state.tcpOffset = new Pose6d(offsetPose);
			state.tool = RobotState.toolPose(state.jointPosition, state.tcpOffset);
		});
	}

	/** Takes the robot out of a protective stop. */
	public static void sendUnlockProtectiveStop() {
		RobotState.change(state -> state.safetyMode = SafetyMode.NORMAL);
	}
}
