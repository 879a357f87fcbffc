// Stand-in for the host program's CircleMoveCard.
package gui.commandpanels;

public class CircleMoveCard {
}
