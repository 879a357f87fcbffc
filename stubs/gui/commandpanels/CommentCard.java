// Stand-in for the host program's CommentCard.
package gui.commandpanels;

public class CommentCard {
}
