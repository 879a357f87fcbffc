// Stand-in for the host program's WaitNode.
package gui.program;

public class WaitNode {
}
