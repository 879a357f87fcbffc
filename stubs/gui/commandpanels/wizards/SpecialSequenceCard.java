// Stand-in for the host program's SpecialSequenceCard.
package gui.commandpanels.wizards;

public class SpecialSequenceCard {
}
