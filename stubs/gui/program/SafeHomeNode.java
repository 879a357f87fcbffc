// Stand-in for the host program's SafeHomeNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SafeHomeNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Home";
	}
}
