// Stand-in for the host program's ThreadCard.
package gui.commandpanels;

public class ThreadCard {
}
