// Stand-in for the host program's RobotMessage: one message from the controller.
package com.ur.log.logentry.robotmessage;

import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;

public class RobotMessage {

	public RobotMessageType type;
	public MessageSource source;
	public SafetyMode safetyMode;
	/** The message's text; for a KEY message its key. */
	public String text;
	/** What the message type carries besides its text (a script position, a requested value's kind). */
	public Object extraData;

	public RobotMessage(RobotMessageType type, MessageSource source, String text, Object extraData) {
		this.type = type;
		this.source = source;
		this.text = text;
		this.extraData = extraData;
	}

	@Override
	public String toString() {
		return text;
	}
}
