// Stand-in for the host program's PositionType.
package com.ur.polyscope.program.nodes.move;

/** How a move's waypoints are given: as joint angles or as Cartesian poses. */
public enum PositionType {
	CARTESIAN_POSE, JOINT_ANGLES
}
