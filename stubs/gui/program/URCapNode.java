// Stand-in for the host program's URCapNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class URCapNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "URCap";
	}
}
