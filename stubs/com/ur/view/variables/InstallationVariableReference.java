// Stand-in for the host program's InstallationVariableReference.
package com.ur.view.variables;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.view.variables.core.Variable;

/** A variable of the installation, as the program refers to it. */
public class InstallationVariableReference extends Variable {

	public InstallationVariableReference(String name, Object value) {
		super(name, value);
	}

	public boolean isPoseOrJointVector() {
		return getValue() instanceof Pose6d || getValue() instanceof JointPositionVector;
	}
}
