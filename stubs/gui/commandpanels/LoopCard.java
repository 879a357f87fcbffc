// Stand-in for the host program's LoopCard.
package gui.commandpanels;

public class LoopCard {
}
