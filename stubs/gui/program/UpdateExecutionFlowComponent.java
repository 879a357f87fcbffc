// Stand-in for the host program's UpdateExecutionFlowComponent.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

/** Brings the program's execution flow up to date after a node's motion settings changed. */
public class UpdateExecutionFlowComponent {

	/** The node's tree text shows its part of the flow, so its change listeners are told. */
	public static void updateExecutionFlow(AbstractProgramNode node) {
		node.textHasChanged();
	}
}
