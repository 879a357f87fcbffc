// Stand-in for the host program's InsertNodeStrategy.
package gui.polyscope.program;

public class InsertNodeStrategy {
}
