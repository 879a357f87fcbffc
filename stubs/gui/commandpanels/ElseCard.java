// Stand-in for the host program's ElseCard.
package gui.commandpanels;

public class ElseCard {
}
