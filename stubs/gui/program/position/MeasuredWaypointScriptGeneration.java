// Stand-in for the host program's MeasuredWaypointScriptGeneration.
package gui.program.position;

public class MeasuredWaypointScriptGeneration {
}
