// Stand-in for the host program's ElseCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class ElseCard extends CardPanel {
}
