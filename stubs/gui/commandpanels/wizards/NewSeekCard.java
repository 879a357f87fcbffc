// Stand-in for the host program's NewSeekCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public abstract class NewSeekCard extends CardPanel {
}
