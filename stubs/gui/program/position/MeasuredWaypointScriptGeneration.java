// Stand-in for the host program's MeasuredWaypointScriptGeneration.
package gui.program.position;

/** Names of the script variables that a waypoint's script uses. */
public class MeasuredWaypointScriptGeneration {

	public static String getPoseVariableName(String waypointName) {
		return waypointName + "_p";
	}

	public static String getPoseVariableRelativeFromName(String waypointName) {
		return waypointName + "_from_p";
	}

	public static String getPoseVariableRelativeToName(String waypointName) {
		return waypointName + "_to_p";
	}

	public static String getQnearVariableName(String waypointName) {
		return waypointName + "_q";
	}
}
