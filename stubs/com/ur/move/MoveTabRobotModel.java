// Stand-in for the host program's MoveTabRobotModel.
package com.ur.move;

public class MoveTabRobotModel {
}
