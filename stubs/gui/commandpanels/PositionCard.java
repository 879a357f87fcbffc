// Stand-in for the host program's PositionCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class PositionCard extends CardPanel {
}
