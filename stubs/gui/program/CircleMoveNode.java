// Stand-in for the host program's CircleMoveNode.
package gui.program;

public class CircleMoveNode {
}
