// Stand-in for the host program's CommentCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;

public class CommentCard extends CardPanel {
}
