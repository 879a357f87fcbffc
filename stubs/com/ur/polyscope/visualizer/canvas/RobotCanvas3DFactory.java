// Stand-in for the host program's RobotCanvas3DFactory.
package com.ur.polyscope.visualizer.canvas;

public class RobotCanvas3DFactory {

	/** A view of the robot in a position. */
	public RobotCanvas3D buildPositionRobot() {
		return new RobotCanvas3D();
	}
}
