// Stand-in for the host program's DirectionNode: a node of the program tree.
package gui.program.direction;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class DirectionNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Direction";
	}
}
