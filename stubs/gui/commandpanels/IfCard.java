// Stand-in for the host program's IfCard.
package gui.commandpanels;

public class IfCard {
}
