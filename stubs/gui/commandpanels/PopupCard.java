// Stand-in for the host program's PopupCard.
package gui.commandpanels;

public class PopupCard {
}
