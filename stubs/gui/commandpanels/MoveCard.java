// Stand-in for the host program's MoveCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

import gui.program.MoveNode;

/**
 * The move node's card; it shows its node again after each change of it that the user made (not
 * those made while the card loads the node).
 */
public abstract class MoveCard extends CardPanel {

	/** Name of the card's reset button. */
	public static final String RESET = "reset.MoveCard";

	private boolean entering;
	private final Runnable nodeChanged = () -> {
		if (!entering) {
			showAgainLater();
		}
	};

	@Override
	public void enter(Object node) {
		stopFollowing();
		entering = true;
		try {
			super.enter(node);
		} finally {
			entering = false;
		}
		((MoveNode) node).addChangeListener(nodeChanged);
	}

	@Override
	public Object exit() {
		stopFollowing();
		return super.exit();
	}

	private void stopFollowing() {
		if (getNode() != null) {
			((MoveNode) getNode()).removeChangeListener(nodeChanged);
		}
	}
}
