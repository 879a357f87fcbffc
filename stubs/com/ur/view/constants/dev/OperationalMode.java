// Stand-in for the host program's OperationalMode.
package com.ur.view.constants.dev;

public enum OperationalMode {
	MANUAL, AUTOMATIC, DISABLED
}
