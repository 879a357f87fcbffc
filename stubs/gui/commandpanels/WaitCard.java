// Stand-in for the host program's WaitCard.
package gui.commandpanels;

/** The wait node's card; it shows its node again after each change of it. */
public abstract class WaitCard extends NodeFollowingCard {

	/** Component names, by which the card's widgets are found. */
	public static final String WAIT_TIME = "waitTime.waitCard";
	public static final String INPUT_WAIT_TIME_IN_SECONDS = "inputWaitTimeInSeconds.waitCard";
	public static final String INPUT_WAIT_EXPRESSION = "inputWaitExpression.waitCard";
}
