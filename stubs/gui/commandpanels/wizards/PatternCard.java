// Stand-in for the host program's PatternCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public class PatternCard extends CardPanel {
}
