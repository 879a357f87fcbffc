// Stand-in for the host program's SafetyMode.
package com.ur.view.constants.dev;

public enum SafetyMode {
	NORMAL, PROTECTIVE_STOP
}
