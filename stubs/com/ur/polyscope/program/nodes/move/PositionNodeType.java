// Stand-in for the host program's PositionNodeType.
package com.ur.polyscope.program.nodes.move;

public enum PositionNodeType {
	FIXED, RELATIVE, VARIABLE, UNDEFINED
}
