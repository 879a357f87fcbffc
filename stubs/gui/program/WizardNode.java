// Stand-in for the host program's WizardNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class WizardNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Wizard";
	}
}
