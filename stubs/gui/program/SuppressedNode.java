// Stand-in for the host program's SuppressedNode.
package gui.program;

public class SuppressedNode {
}
