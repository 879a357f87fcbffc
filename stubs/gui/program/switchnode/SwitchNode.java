// Stand-in for the host program's SwitchNode: a node of the program tree.
package gui.program.switchnode;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SwitchNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Switch";
	}
}
