// Stand-in for the host program's MoveCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class MoveCard extends CardPanel {

	/** Name of the card's reset button. */
	public static final String RESET = "reset.MoveCard";
}
