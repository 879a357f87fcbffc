// Stand-in for the host program's SeekCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public abstract class SeekCard extends CardPanel {
}
