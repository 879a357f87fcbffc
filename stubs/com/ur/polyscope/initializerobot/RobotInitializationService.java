// Stand-in for the host program's RobotInitializationService.
package com.ur.polyscope.initializerobot;

import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Singleton;

/** Brings the robot up: the in-memory robot is powered on and running at once. */
@Singleton
public class RobotInitializationService {

	public void initializeRobot() {
		RobotState.change(state -> state.robotMode = RobotMode.RUNNING);
	}
}
