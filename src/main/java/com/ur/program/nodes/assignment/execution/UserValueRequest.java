package com.ur.program.nodes.assignment.execution;

import com.ur.polyscope.controllerinterface.ControllerInterface;

import gui.polyscope.DashBoard;
import gui.program.AssignmentNode.OperatorValueType;

import javax.inject.Inject;

/**
 * A value of one kind that the running program asks the operator for, with the message to show.
 * Requests are made from robot messages, not by the injector, so what they use is injected
 * statically.
 */
public class UserValueRequest {

	@Inject
	private static RequestDialogCreator requestDialogCreator;

	@Inject
	private static ControllerInterface controllerInterface;

	private final OperatorValueType valueType;
	private final String message;

	public UserValueRequest(OperatorValueType valueType, String message) {
		this.valueType = valueType;
		this.message = message;
	}

	public OperatorValueType getValueType() {
		return valueType;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Asks the operator and sends the answer to the controller. The program cannot go on without
	 * the value, so an operator who cancels stops it. Call on the Swing event thread.
	 */
	public void ask() {
		String answer = requestDialogCreator.showRequestDialog(this);
		if (answer == null) {
			DashBoard.stopProgram();
		} else {
			controllerInterface.answerValueRequest(answer);
		}
	}
}
