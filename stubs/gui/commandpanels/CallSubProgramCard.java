// Stand-in for the host program's CallSubProgramCard.
package gui.commandpanels;

public class CallSubProgramCard {
}
