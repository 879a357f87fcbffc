// Stand-in for the host program's WaitCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

/** The wait node's card. */
public abstract class WaitCard extends CardPanel {

	/** Component names, by which the card's widgets are found. */
	public static final String WAIT_TIME = "waitTime.waitCard";
	public static final String INPUT_WAIT_TIME_IN_SECONDS = "inputWaitTimeInSeconds.waitCard";
	public static final String INPUT_WAIT_EXPRESSION = "inputWaitExpression.waitCard";
}
