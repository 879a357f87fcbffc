// Stand-in for the host program's MessageSource.
package com.ur.view.constants.errorcodes;

public enum MessageSource {
	CONTROLLER, SIMULATED_ROBOT
}
