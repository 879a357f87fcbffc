// Stand-in for the host program's PositionCard.
package gui.commandpanels;

public class PositionCard {
}
