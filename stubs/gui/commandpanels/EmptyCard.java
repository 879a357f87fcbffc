// Stand-in for the host program's EmptyCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public abstract class EmptyCard extends CardPanel {
}
