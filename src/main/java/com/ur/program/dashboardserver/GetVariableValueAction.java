package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.controllerinterface.ControllerInterface;

import javax.inject.Inject;

/**
 * Dashboard command "getVariable NAME": the value that the program last gave the variable NAME on
 * the controller.
 */
public class GetVariableValueAction implements DashBoardAction {

	private final ControllerInterface controllerInterface;

	@Inject
	public GetVariableValueAction(ControllerInterface controllerInterface) {
		this.controllerInterface = controllerInterface;
	}

	@Override
	public String getCommand() {
		return "getVariable";
	}

	@Override
	public String perform(String argument) {
		String value = argument.isEmpty() ? null : controllerInterface.getVariableValue(argument);
		if (value == null) {
			return "No value for variable: " + argument;
		}
		return value;
	}
}
