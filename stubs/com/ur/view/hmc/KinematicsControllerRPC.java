// Stand-in for the host program's KinematicsControllerRPC.
package com.ur.view.hmc;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Asks the robot controller about the arm's kinematics. */
@Singleton
public class KinematicsControllerRPC {

	/** The controller reports the arm's kinematics calibration when it connects. */
	@Inject
	public KinematicsControllerRPC(Recipe<KinematicsCalibration> calibrationRecipe) {
		calibrationRecipe.publish(RobotState.getKinematics());
	}

	public static final int ELBOW_DOWN = 1;
	public static final int WRIST_FLIPPED = 2;

	/** The configuration the arm is in now, as ELBOW_DOWN and WRIST_FLIPPED bits. */
	public int getKinematicFlags() {
		double[] q = RobotState.getLatestRobotState().jointPosition.getJoints();
		int flags = 0;
		if (q[2] < 0) {
			flags |= ELBOW_DOWN;
		}
		if (q[4] < 0) {
			flags |= WRIST_FLIPPED;
		}
		return flags;
	}
}
