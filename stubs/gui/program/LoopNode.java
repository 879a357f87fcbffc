// Stand-in for the host program's LoopNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class LoopNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Loop";
	}
}
