// Stand-in for the host program's WaypointNode.
package gui.program.position;

public interface WaypointNode {
}
