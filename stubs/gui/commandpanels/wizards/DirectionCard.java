// Stand-in for the host program's DirectionCard.
package gui.commandpanels.wizards;

public class DirectionCard {
}
