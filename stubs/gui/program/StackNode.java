// Stand-in for the host program's StackNode.
package gui.program;

public class StackNode {
}
