// Stand-in for the host program's SetCard.
package gui.commandpanels;

public class SetCard {
}
