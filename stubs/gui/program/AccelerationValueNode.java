// Stand-in for the host program's AccelerationValueNode.
package gui.program;

public class AccelerationValueNode {
}
