// Stand-in for the host program's GraphicsTab.
package gui.polyscope.program;

public class GraphicsTab {
}
