// Stand-in for the host program's ProgramCard.
package gui.commandpanels;

public class ProgramCard {
}
