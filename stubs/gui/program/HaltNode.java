// Stand-in for the host program's HaltNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class HaltNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Halt";
	}
}
