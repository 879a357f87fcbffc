// Stand-in for the host program's SuppressedCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class SuppressedCard extends CardPanel {
}
