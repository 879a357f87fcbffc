// Stand-in for the host program's PositionType.
package com.ur.polyscope.program.nodes.move;

public enum PositionType {
}
