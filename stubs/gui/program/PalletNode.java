// Stand-in for the host program's PalletNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PalletNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Pallet";
	}
}
