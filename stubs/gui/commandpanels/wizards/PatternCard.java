// Stand-in for the host program's PatternCard.
package gui.commandpanels.wizards;

public class PatternCard {
}
