// Stand-in for the host program's PositionNode.
package gui.program.position;

public class PositionNode {
}
