// Stand-in for the host program's RobotMessageConsumer.
package com.ur.log.logentry.robotmessage;

public class RobotMessageConsumer {
}
