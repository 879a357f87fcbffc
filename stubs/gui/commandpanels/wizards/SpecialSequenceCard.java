// Stand-in for the host program's SpecialSequenceCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public class SpecialSequenceCard extends CardPanel {
}
