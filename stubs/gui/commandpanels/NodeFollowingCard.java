// Stand-in part shared by the host program's cards that follow the changes of their node.
package gui.commandpanels;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;

/** A card that hears of each change of the node it shows, until it leaves the node. */
public abstract class NodeFollowingCard extends CardPanel {

	private final Runnable nodeChanged = this::nodeChanged;

	@Override
	public void enter(Object node) {
		stopFollowing();
		super.enter(node);
		((AbstractProgramNode) node).addChangeListener(nodeChanged);
	}

	@Override
	public Object exit() {
		stopFollowing();
		return super.exit();
	}

	private void stopFollowing() {
		if (getNode() != null) {
			((AbstractProgramNode) getNode()).removeChangeListener(nodeChanged);
		}
	}

	/** The node shown changed: it is shown again. */
	protected void nodeChanged() {
		showAgainLater();
	}
}
