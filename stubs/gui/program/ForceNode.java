// Stand-in for the host program's ForceNode.
package gui.program;

public class ForceNode {
}
