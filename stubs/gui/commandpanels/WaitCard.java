// Stand-in for the host program's WaitCard.
package gui.commandpanels;

public class WaitCard {
}
