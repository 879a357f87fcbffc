// Stand-in for the host program's WaitCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

import gui.program.WaitNode;

/** The wait node's card; it shows its node again after each change of it. */
public abstract class WaitCard extends CardPanel {

	/** Component names, by which the card's widgets are found. */
	public static final String WAIT_TIME = "waitTime.waitCard";
	public static final String INPUT_WAIT_TIME_IN_SECONDS = "inputWaitTimeInSeconds.waitCard";
	public static final String INPUT_WAIT_EXPRESSION = "inputWaitExpression.waitCard";

	private final Runnable nodeChanged = this::showAgainLater;

	@Override
	public void enter(Object node) {
		stopFollowing();
		super.enter(node);
		((WaitNode) node).addChangeListener(nodeChanged);
	}

	@Override
	public Object exit() {
		stopFollowing();
		return super.exit();
	}

	private void stopFollowing() {
		if (getNode() != null) {
			((WaitNode) getNode()).removeChangeListener(nodeChanged);
		}
	}
}
