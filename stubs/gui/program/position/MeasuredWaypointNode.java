// Stand-in for the host program's MeasuredWaypointNode.
package gui.program.position;

public class MeasuredWaypointNode {
}
