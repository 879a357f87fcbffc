// Stand-in for the host program's RobotMode.
package com.ur.view.constants.dev;

public enum RobotMode {
	POWER_OFF, RUNNING
}
