// Stand-in for the host program's VariablesSetupPanel.
package gui.commandpanels;

public class VariablesSetupPanel {
}
