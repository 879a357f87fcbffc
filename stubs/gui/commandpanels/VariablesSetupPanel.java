// Stand-in for the host program's VariablesSetupPanel.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class VariablesSetupPanel extends CardPanel {
}
