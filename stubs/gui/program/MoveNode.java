// Stand-in for the host program's MoveNode.
package gui.program;

public class MoveNode {
}
