// Stand-in for the host program's ProgramCorrection.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class ProgramCorrection extends CardPanel {
}
