// Stand-in for the host program's CallSubProgramNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class CallSubProgramNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Call";
	}
}
