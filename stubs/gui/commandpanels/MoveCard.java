// Stand-in for the host program's MoveCard.
package gui.commandpanels;

public class MoveCard {
}
