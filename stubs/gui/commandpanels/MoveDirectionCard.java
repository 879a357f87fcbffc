// Stand-in for the host program's MoveDirectionCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class MoveDirectionCard extends CardPanel {
}
