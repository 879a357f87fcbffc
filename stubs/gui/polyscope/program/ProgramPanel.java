// Stand-in for the host program's ProgramPanel.
package gui.polyscope.program;

public interface ProgramPanel {
}
