// Stand-in for the host program's SpeedValueNode.
package gui.program;

public class SpeedValueNode {
}
