// Stand-in for the host program's SuppressedCard.
package gui.commandpanels;

public class SuppressedCard {
}
