// Stand-in for the host program's EventNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class EventNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Event";
	}
}
