// Stand-in for the host program's NewPatternCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

/** The card that picks a new pattern's shape. */
public abstract class NewPatternCard extends CardPanel {

	/** Component names, by which the card's buttons are found. */
	public static final String LINE_BUTTON = "line.newPatternCard";
	public static final String SQUARE_BUTTON = "square.newPatternCard";
	public static final String BOX_BUTTON = "box.newPatternCard";
	public static final String LIST_BUTTON = "list.newPatternCard";
}
