// Stand-in for the host program's SeekCard.
package gui.commandpanels.wizards;

public class SeekCard {
}
