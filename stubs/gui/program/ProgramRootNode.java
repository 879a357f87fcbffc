// Stand-in for the host program's ProgramRootNode.
package gui.program;

public class ProgramRootNode {
}
