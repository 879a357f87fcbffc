// Stand-in for the host program's ProgramTab.
package gui.polyscope;

public class ProgramTab {
}
