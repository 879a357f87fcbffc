// Stand-in for the host program's IfNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class IfNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "If";
	}
}
