// Stand-in for the host program's PalletNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PalletNode extends AbstractProgramNode {

	/** A new pallet holds the pattern of its positions, its shape not yet picked. */
	public PalletNode() {
		add(new PatternNode());
	}

	@Override
	public String toString() {
		return "Pallet";
	}
}
