// Stand-in for the host program's ElseIfCard.
package gui.commandpanels;

public class ElseIfCard {
}
