// Stand-in for the host program's PoweredOnRobotRequirement.
package com.ur.polyscope.initializerobot.poweron;

import com.ur.monitor.RobotState;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.view.constants.dev.RobotMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Actions that need a powered-on robot ask here first. */
@Singleton
public class PoweredOnRobotRequirement {

	private final RobotInitializationService initializationService;

	@Inject
	public PoweredOnRobotRequirement(RobotInitializationService initializationService) {
		this.initializationService = initializationService;
	}

	/**
	 * True when the robot is running. Otherwise the robot's initialization is started and the
	 * action is refused this time.
	 */
	public boolean checkAndNotify() {
		if (RobotState.getLatestRobotState().robotMode == RobotMode.RUNNING) {
			return true;
		}
		initializationService.initializeRobot();
		return false;
	}
}
