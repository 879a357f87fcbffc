// Stand-in for the host program's PatternSequenceCard.
package gui.commandpanels.wizards;

public class PatternSequenceCard {
}
