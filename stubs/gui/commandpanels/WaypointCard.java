// Stand-in for the host program's WaypointCard.
package gui.commandpanels;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.swing.ViewContext;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.WaypointNode;

import java.util.Set;

/**
 * The card of a waypoint node, with the names its parts are found by. It shows its node again when
 * the node's position type or pose changed.
 */
public abstract class WaypointCard extends NodeFollowingCard {

	public static final String SPEED_FIELD = "speed.WaypointCard";
	public static final String ACCELERATION_FIELD = "acceleration.WaypointCard";
	public static final String TIME_FIELD = "time.WaypointCard";
	public static final String SELECT_PARAMETERS_TYPE = "selectParametersType.WaypointCard";
	public static final String SELECT_WAYPOINT_TYPE = "selectWaypointType.WaypointCard";
	public static final String SHARED_PARAMETERS_OPTION = "sharedParameters.WaypointCard";
	public static final String TIME_OPTION = "time.option.WaypointCard";
	public static final String SPEED_AND_ACCELERATION_OPTION = "speedAndAcceleration.WaypointCard";
	public static final String SET_WAYPOINT = "setWaypoint.WaypointCard";
	public static final String EDIT_POSE = "editPose.WaypointCard";
	public static final String MOVE_ROBOT_HERE = "moveRobotHere.WaypointCard";

	protected final ViewContext viewContext;
	protected final Set<ProgramNodeCardContribution> programNodeCardContributions;
	private PositionNodeType shownType;
	private Pose6d shownPose;

	protected WaypointCard(ViewContext viewContext, Set<ProgramNodeCardContribution> programNodeCardContributions) {
		this.viewContext = viewContext;
		this.programNodeCardContributions = programNodeCardContributions;
	}

	@Override
	public void enter(Object node) {
		shownType = ((WaypointNode) node).getPositionNodeType();
		shownPose = ((WaypointNode) node).getActualToolPose();
		super.enter(node);
	}

	@Override
	protected void nodeChanged() {
		WaypointNode node = (WaypointNode) getNode();
		if (node != null && (node.getPositionNodeType() != shownType || node.getActualToolPose() != shownPose)) {
			showAgainLater();
		}
	}

	/** Stores the blend radius typed in the field (in the length unit shown) in the waypoint, in metres. */
	protected void parseBlendValue(NumberField field) {
		WaypointNode node = (WaypointNode) getNode();
		node.setBlendRadius(Units.convert_to_m(field.getText()));
		UpdateExecutionFlowComponent.updateExecutionFlow(node);
	}
}
