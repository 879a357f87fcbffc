// Stand-in for the host program's ThreadCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class ThreadCard extends CardPanel {
}
