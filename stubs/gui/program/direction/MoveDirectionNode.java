// Stand-in for the host program's MoveDirectionNode.
package gui.program.direction;

public class MoveDirectionNode {
}
