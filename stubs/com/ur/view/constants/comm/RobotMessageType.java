// Stand-in for the host program's RobotMessageType.
package com.ur.view.constants.comm;

public enum RobotMessageType {
	KEY, REQUEST_VALUE, RUNTIME_EXCEPTION
}
