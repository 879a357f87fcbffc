// Stand-in for the host program's OptiMoveNode.
package gui.program;

public class OptiMoveNode {
}
