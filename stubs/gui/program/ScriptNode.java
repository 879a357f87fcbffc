// Stand-in for the host program's ScriptNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class ScriptNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Script";
	}
}
