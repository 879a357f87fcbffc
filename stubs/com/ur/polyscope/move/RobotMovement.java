// Stand-in for the host program's RobotMovement.
package com.ur.polyscope.move;

public class RobotMovement {
}
