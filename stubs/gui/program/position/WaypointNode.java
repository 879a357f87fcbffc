// Stand-in for the host program's WaypointNode.
package gui.program.position;

import com.ur.lang.naming.NamingService;
import com.ur.lang.naming.NamingStrategyProvider;
import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.move.PositionReference;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.PositionCard;
import gui.commandpanels.WaypointCard;
import gui.program.PatternNode;

import javax.inject.Inject;

/**
 * A named waypoint. Waypoints of the same type may be linked: they then share one position, so
 * teaching one teaches all. A rename goes through the naming strategy for waypoints, which links
 * by name; the host binder injects the strategies. A new waypoint takes a name no other entity
 * has. A position of a pattern shows the position card, any other waypoint the waypoint card.
 */
public class WaypointNode extends PositionNode implements PositionReference, CommandPanelProvider {

	public static final String DEFAULT_NAME = "Waypoint";

	@Inject
	private static NamingStrategyProvider namingStrategies;
	@Inject
	private static NamingService namingService;

	private String name = namingService == null ? DEFAULT_NAME
			: namingService.makeUniqueName(WaypointNode.class, DEFAULT_NAME);
	private transient boolean gettingFromPosition;
	private Variable internalVariable;
	private boolean stopPoint = true;
	private boolean useSharedBlendParameter = true;
	private double blendRadius;

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		if (namingStrategies == null || !namingStrategies.setName(this, name)) {
			this.name = name;
			textHasChanged();
		}
	}

	/** Takes the new name and a position of its own, no longer shared with other waypoints. */
	public void unLink(String newName) {
		PositionData own = new PositionData();
		own.joints = data.joints;
		own.pose = data.pose;
		own.fromJoints = data.fromJoints;
		own.fromPose = data.fromPose;
		own.kinematicFlags = data.kinematicFlags;
		data = own;
		name = newName;
		textHasChanged();
	}

	/** A variable waypoint takes its position from its variable, so it cannot be linked. */
	public boolean isLinkable() {
		return getPositionNodeType() != PositionNodeType.VARIABLE;
	}

	public boolean isLinkedTo(PositionReference positionReference) {
		return positionReference instanceof WaypointNode && ((WaypointNode) positionReference).data == data;
	}

	/** Shares the position of the given waypoint from now on. */
	public void linkTo(PositionReference positionReference) {
		data = ((WaypointNode) positionReference).data;
		setPositionNodeType(((WaypointNode) positionReference).getPositionNodeType());
	}

	@Override
	public ToolPosition getToolPosition() {
		return isUndefined() ? null : new ToolPosition(data.pose.toArray());
	}

	/** Takes the robot's joints and tool pose as they are now. */
	public void setPositionFrom(RobotState robotState) {
		setPosition(new Position(new JointPositionVector(robotState.jointPosition), new Pose6d(robotState.tool)));
	}

	@Override
	public void setPositionFrom(PoseRequest poseRequest) {
		setPosition(new Position(poseRequest.getTargetJointPositions(), poseRequest.getTargetToolPose()));
	}

	/** While a relative waypoint's from position is being taught, a position set is that one. */
	@Override
	public void setPosition(Position position) {
		if (getPositionNodeType() == PositionNodeType.RELATIVE && gettingFromPosition) {
			setRelativeFromPosition(position);
		} else {
			super.setPosition(position);
		}
	}

	public boolean isInvalidWaypoint() {
		return isUndefined();
	}

	public JointPositionVector getRelativeFromJointPositionVector() {
		return data.fromJoints;
	}

	public JointPositionVector getActualFromJointPositionVector() {
		return data.fromJoints;
	}

	/** The position a relative waypoint's motion is measured from. */
	public void setRelativeFromPosition(Position position) {
		data.fromJoints = position.getJointPositionVector();
		data.fromPose = position.getToolPose();
	}

	/** Whether the move tab is teaching this relative waypoint's from position. */
	public boolean isGettingFromPosition() {
		return gettingFromPosition;
	}

	public void setGettingFromPosition(boolean gettingFromPosition) {
		this.gettingFromPosition = gettingFromPosition;
	}

	/** The variable a variable waypoint takes its position from; null for none. */
	public Variable getInternalVariable() {
		return internalVariable;
	}

	public void setInternalVariable(Variable internalVariable) {
		this.internalVariable = internalVariable;
	}

	public void setStopPoint(boolean stopPoint) {
		this.stopPoint = stopPoint;
	}

	public boolean isStopPoint() {
		return stopPoint;
	}

	public boolean isUseSharedBlendParameter() {
		return useSharedBlendParameter;
	}

	public void setUseSharedBlendParameter(boolean useSharedBlendParameter) {
		this.useSharedBlendParameter = useSharedBlendParameter;
	}

	/** The blend radius in metres. */
	public double getBlendRadius() {
		return blendRadius;
	}

	public void setBlendRadius(double blendRadius) {
		this.blendRadius = blendRadius;
	}

	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return getParent() instanceof PatternNode ? PositionCard.class : WaypointCard.class;
	}

	@Override
	public String toString() {
		return name;
	}
}
