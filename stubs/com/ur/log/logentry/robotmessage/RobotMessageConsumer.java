// Stand-in for the host program's RobotMessageConsumer: takes the messages of the type it is keyed by.
package com.ur.log.logentry.robotmessage;

public interface RobotMessageConsumer {

	void consume(RobotMessage message);
}
