// Stand-in for the host program's VariablesSetupNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class VariablesSetupNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Variables Setup";
	}
}
