// Stand-in for the host program's FolderCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class FolderCard extends CardPanel {
}
