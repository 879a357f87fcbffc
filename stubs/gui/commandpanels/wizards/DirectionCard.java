// Stand-in for the host program's DirectionCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public class DirectionCard extends CardPanel {
}
