// Stand-in for the host program's NewPatternCard.
package gui.commandpanels.wizards;

public class NewPatternCard {
}
