// Stand-in for the host program's AddUntilCardContribution.
package gui.commandpanels;

public class AddUntilCardContribution {
}
