package com.ur.program.nodes.assignment.execution;

import com.ur.program.internal.TextResource;

import gui.program.AssignmentNode.OperatorValueType;

import javax.inject.Inject;
import javax.swing.JOptionPane;

/**
 * Asks for a yes or no with Yes and No buttons, and for a number or a text in an input field. A
 * number that cannot be read is refused and asked for again.
 */
public class RequestDialogCreatorImpl implements RequestDialogCreator {

	private final TextResource textResource;

	@Inject
	public RequestDialogCreatorImpl(TextResource textResource) {
		this.textResource = textResource;
	}

	@Override
	public String showRequestDialog(UserValueRequest request) {
		String title = textResource.MachineOperator();
		if (request.getValueType() == OperatorValueType.BOOLEAN) {
			int answer = JOptionPane.showConfirmDialog(null, request.getMessage(), title, JOptionPane.YES_NO_OPTION);
			if (answer == JOptionPane.CLOSED_OPTION) {
				return null;
			}
			return answer == JOptionPane.YES_OPTION ? "True" : "False";
		}
		while (true) {
			String answer = JOptionPane.showInputDialog(null, request.getMessage(), title, JOptionPane.QUESTION_MESSAGE);
			if (answer == null || isValid(request.getValueType(), answer.trim())) {
				return answer == null ? null : answer.trim();
			}
			JOptionPane.showMessageDialog(null, textResource.notANumber(), title, JOptionPane.ERROR_MESSAGE);
		}
	}

	private static boolean isValid(OperatorValueType valueType, String answer) {
		try {
			switch (valueType) {
			case INTEGER:
				Integer.parseInt(answer);
				return true;
			case FLOAT:
				return Double.isFinite(Double.parseDouble(answer));
			default:
				return true;
			}
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
