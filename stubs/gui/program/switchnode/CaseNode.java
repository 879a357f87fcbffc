// Stand-in for the host program's CaseNode: a node of the program tree.
package gui.program.switchnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class CaseNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Case";
	}
}
