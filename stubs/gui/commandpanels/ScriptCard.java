// Stand-in for the host program's ScriptCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class ScriptCard extends CardPanel {
}
