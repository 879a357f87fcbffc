// Stand-in for the host program's MoveCard.
package gui.commandpanels;

/**
 * The move node's card; it shows its node again after each change of it that the user made (not
 * those made while the card loads the node).
 */
public abstract class MoveCard extends NodeFollowingCard {

	/** Name of the card's reset button. */
	public static final String RESET = "reset.MoveCard";

	private boolean entering;

	@Override
	public void enter(Object node) {
		entering = true;
		try {
			super.enter(node);
		} finally {
			entering = false;
		}
	}

	@Override
	protected void nodeChanged() {
		if (!entering) {
			showAgainLater();
		}
	}
}
