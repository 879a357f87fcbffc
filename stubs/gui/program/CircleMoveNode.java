// Stand-in for the host program's CircleMoveNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

/** A circular move within a process move, through a via point to an end point. */
public class CircleMoveNode extends AbstractProgramNode implements com.ur.view.program.CommandPanelProvider {

	/** Whether the tool keeps its orientation along the circle, or turns with it. */
	private boolean fixedOrientation = true;

	public boolean isFixedOrientation() {
		return fixedOrientation;
	}

	public void setFixedOrientation(boolean fixedOrientation) {
		this.fixedOrientation = fixedOrientation;
		changed();
	}

	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return gui.commandpanels.CircleMoveCard.class;
	}

	@Override
	public String toString() {
		return "CircleMove";
	}
}
