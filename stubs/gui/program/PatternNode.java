// Stand-in for the host program's PatternNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

/** A pattern of positions (line, square, box or list); its children are the taught positions. */
public class PatternNode extends AbstractProgramNode implements com.ur.view.program.CommandPanelProvider {

	public enum Type {
		UNDEFINED, LINE, SQUARE, SQUARE_OBSOLETE, BOX, BOX_OBSOLETE, LIST
	}

	private Type dimensionality = Type.UNDEFINED;

	/** The shape is picked first; then the pattern's own card shows. */
	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return dimensionality == Type.UNDEFINED ? gui.commandpanels.wizards.NewPatternCard.class
				: gui.commandpanels.wizards.PatternCard.class;
	}

	public Type getDimensionality() {
		return dimensionality;
	}

	public void setDimensionality(Type dimensionality) {
		this.dimensionality = dimensionality;
	}

	@Override
	public String toString() {
		return "Pattern";
	}
}
