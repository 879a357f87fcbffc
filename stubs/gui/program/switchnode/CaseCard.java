// Stand-in for the host program's CaseCard.
package gui.program.switchnode;

import com.ur.swing.CardPanel;

public class CaseCard extends CardPanel {
}
