// Stand-in for the host program's UserAccessControl.
package com.ur.polyscope.security;

import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Singleton;

/** The robot's operational mode; DISABLED while the robot is set up without one. */
@Singleton
public class UserAccessControl {

	private OperationalMode operationalMode = OperationalMode.DISABLED;

	public OperationalMode getCurrentOperationalMode() {
		return operationalMode;
	}

	public void setCurrentOperationalMode(OperationalMode operationalMode) {
		this.operationalMode = operationalMode;
	}
}
