// Stand-in for the host program's MoveNodeWithOptiMove.
package com.ur.polyscope.program.nodes.move;

/** How OptiMove ties a move's acceleration share to its speed share. */
public class MoveNodeWithOptiMove {

	/** The acceleration share (a fraction) that goes with the given speed share: the same share. */
	public static double getScaledAcceleration(double speed) {
		return speed;
	}
}
