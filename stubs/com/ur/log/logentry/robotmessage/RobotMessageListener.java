// Stand-in for the host program's RobotMessageListener.
package com.ur.log.logentry.robotmessage;

public interface RobotMessageListener {

	void handleRobotMessage(RobotMessage rm);
}
