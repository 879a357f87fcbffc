// Stand-in for the host program's PalletCard.
package gui.commandpanels.wizards;

import com.ur.swing.CardPanel;

public class PalletCard extends CardPanel {
}
