package com.ur.program.nodes.assignment.execution;

/**
 * Asks the operator for the value that a running program requests.
 */
public interface RequestDialogCreator {

	/**
	 * Shows a dialog of the request's kind and waits for the operator.
	 *
	 * @return the operator's answer, or null when the operator cancelled
	 */
	String showRequestDialog(UserValueRequest request);
}
