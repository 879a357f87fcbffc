// Stand-in for the host program's HaltCard.
package gui.commandpanels;

public class HaltCard {
}
