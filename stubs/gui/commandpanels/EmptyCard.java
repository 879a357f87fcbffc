// Stand-in for the host program's EmptyCard.
package gui.commandpanels;

public class EmptyCard {
}
