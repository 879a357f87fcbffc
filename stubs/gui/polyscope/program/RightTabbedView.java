// Stand-in for the host program's RightTabbedView.
package gui.polyscope.program;

public class RightTabbedView {
}
