// Stand-in for the host program's PopupNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PopupNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Popup";
	}
}
