// Stand-in for the host program's RobotMessage.
package com.ur.log.logentry.robotmessage;

public class RobotMessage {
}
