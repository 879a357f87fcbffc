// Stand-in for the host program's PopupCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class PopupCard extends CardPanel {
}
