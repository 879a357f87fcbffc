// Stand-in for the host program's ProgramTreeProvider.
package gui.tree;

public class ProgramTreeProvider {
}
