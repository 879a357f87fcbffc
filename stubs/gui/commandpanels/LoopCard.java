// Stand-in for the host program's LoopCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class LoopCard extends CardPanel {
}
