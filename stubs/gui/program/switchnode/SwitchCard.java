// Stand-in for the host program's SwitchCard.
package gui.program.switchnode;

import com.ur.swing.CardPanel;

public class SwitchCard extends CardPanel {
}
