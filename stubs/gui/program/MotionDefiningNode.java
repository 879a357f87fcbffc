// Stand-in for the host program's MotionDefiningNode.
package gui.program;

public class MotionDefiningNode {
}
