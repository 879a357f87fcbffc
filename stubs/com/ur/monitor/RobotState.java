// Stand-in for the host program's RobotState.
package com.ur.monitor;

public class RobotState {
}
