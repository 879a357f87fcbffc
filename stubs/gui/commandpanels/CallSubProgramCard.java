// Stand-in for the host program's CallSubProgramCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class CallSubProgramCard extends CardPanel {
}
