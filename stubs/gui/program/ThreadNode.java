// Stand-in for the host program's ThreadNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ThreadNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Thread";
	}
}
