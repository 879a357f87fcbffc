// Stand-in for the host program's ControlProgramTreeStructure.
package gui.commandpanels;

public class ControlProgramTreeStructure {
}
