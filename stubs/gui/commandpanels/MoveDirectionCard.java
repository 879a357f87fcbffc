// Stand-in for the host program's MoveDirectionCard.
package gui.commandpanels;

public class MoveDirectionCard {
}
