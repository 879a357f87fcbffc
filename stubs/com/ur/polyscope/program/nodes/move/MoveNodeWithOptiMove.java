// Stand-in for the host program's MoveNodeWithOptiMove.
package com.ur.polyscope.program.nodes.move;

public class MoveNodeWithOptiMove {
}
