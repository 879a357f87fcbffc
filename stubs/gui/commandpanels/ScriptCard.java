// Stand-in for the host program's ScriptCard.
package gui.commandpanels;

public class ScriptCard {
}
