package com.ur.program.nodes.assignment.execution;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.swing.SwingUtil;

import gui.program.AssignmentNode.OperatorValueType;

/**
 * Takes the controller's REQUEST_VALUE messages: the message's text is shown to the operator, its
 * extra data is the kind of value asked for. The operator is asked on the Swing event thread.
 */
public class UserRequestMessageConsumer implements RobotMessageConsumer {

	@Override
	public void consume(RobotMessage message) {
		UserValueRequest request = new UserValueRequest((OperatorValueType) message.extraData, message.text);
		SwingUtil.invokeLater(request::ask);
	}
}
