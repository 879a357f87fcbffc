// Stand-in for the host program's NewSeekCard.
package gui.commandpanels.wizards;

public class NewSeekCard {
}
