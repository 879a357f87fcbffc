// Stand-in for the host program's SubProgramNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SubProgramNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "SubProgram";
	}
}
