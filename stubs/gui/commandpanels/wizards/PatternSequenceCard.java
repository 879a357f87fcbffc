// Stand-in for the host program's PatternSequenceCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public class PatternSequenceCard extends CardPanel {
}
