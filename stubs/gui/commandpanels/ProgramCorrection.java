// Stand-in for the host program's ProgramCorrection.
package gui.commandpanels;

public class ProgramCorrection {
}
