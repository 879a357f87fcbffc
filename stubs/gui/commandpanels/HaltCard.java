// Stand-in for the host program's HaltCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class HaltCard extends CardPanel {
}
