// Stand-in for the host program's DashBoard.
package gui.polyscope;

public class DashBoard {
}
