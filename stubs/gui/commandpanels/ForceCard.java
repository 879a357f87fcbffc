// Stand-in for the host program's ForceCard.
package gui.commandpanels;

public class ForceCard {
}
