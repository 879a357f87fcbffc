// Stand-in for the host program's ControllerTeachButton.
package com.ur.move.internal;

import com.ur.monitor.RobotState;

/** The teach (freedrive) button on the back of the teach pendant. */
public class ControllerTeachButton {

	/** A disabled button does not set the robot free when pressed. */
	public static void setPhysicalTeachButtonEnabled(boolean enabled) {
		RobotState.change(state -> state.teachButtonEnabled = enabled);
	}
}
