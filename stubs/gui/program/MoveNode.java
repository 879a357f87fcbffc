// Stand-in for the host program's MoveNode.
package gui.program;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.program.nodes.move.MoveNodeWithOptiMove;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.tcp.TCPReference;
import com.ur.polyscope.valueobjects.Percentage;

import gui.program.position.MeasuredWaypointNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

/**
 * A move: its motion type, TCP, feature and the speed and acceleration its waypoints share. The
 * waypoints are its children; a new move holds its first waypoint.
 */
public class MoveNode extends MotionDefiningNode implements OptiMoveNode, com.ur.view.program.CommandPanelProvider {

	private static final double DEFAULT_TOOL_SPEED = 0.25;
	private static final double DEFAULT_TOOL_ACCELERATION = 1.2;

	private double sharedProcessMoveBlendRadius;
	private GeomFeatureReferenceBase featureReference;
	private PositionType positionType = PositionType.CARTESIAN_POSE;

	public MoveNode() {
		resetToDefaults();
		add(new MeasuredWaypointNode());
	}

	@Override
	public Class<? extends com.ur.swing.CardPanel> getCardClass() {
		return gui.commandpanels.MoveCard.class;
	}

	/** Speed, acceleration and OptiMove back to the defaults of the motion type. */
	public void resetToDefaults() {
		setMotionDefaults();
		setUsingOptiMove(false);
		setOptiMoveSpeed(Percentage.from(DEFAULT_OPTIMOVE_SPEED));
		setOptiMoveAcceleration(Percentage.from(MoveNodeWithOptiMove.getScaledAcceleration(DEFAULT_OPTIMOVE_SPEED)));
	}

	@Override
	public void setMotionType(MotionType motionType) {
		boolean wasCartesian = isCartesianMotion();
		super.setMotionType(motionType);
		// Speeds are kept in the units of the motion, so a change between joint and tool motion
		// starts from that motion's defaults.
		if (wasCartesian != isCartesianMotion()) {
			setMotionDefaults();
		}
		textHasChanged();
	}

	private void setMotionDefaults() {
		setSpeed(isCartesianMotion() ? DEFAULT_TOOL_SPEED : DEFAULT_JOINT_SPEED);
		setAcceleration(isCartesianMotion() ? DEFAULT_TOOL_ACCELERATION : DEFAULT_JOINT_ACCELERATION);
	}

	/** The blend radius, in metres, that the waypoints of a process move share. */
	public double getSharedProcessMoveBlendRadius() {
		return sharedProcessMoveBlendRadius;
	}

	public void setSharedProcessMoveBlendRadius(double sharedProcessMoveBlendRadius) {
		this.sharedProcessMoveBlendRadius = sharedProcessMoveBlendRadius;
	}

	public DomainComponent getTcp() {
		return getTcpReference();
	}

	public void setTcp(DomainComponent tcp) {
		setTcpReference((TCPReference) tcp);
	}

	/** The feature the waypoints' poses are given in; null for the base. */
	public GeomFeatureReferenceBase getFeatureReference() {
		return featureReference;
	}

	public void setFeatureReference(GeomFeatureReferenceBase featureReference) {
		this.featureReference = featureReference;
	}

	public PositionType getPositionType() {
		return positionType;
	}

	public void setPositionType(PositionType positionType) {
		this.positionType = positionType;
	}

	@Override
	public String toString() {
		switch (getMotionType()) {
		case LINEAR_MOVE:
			return "MoveL";
		case PROCESS_MOVE:
			return "MoveP";
		default:
			return "MoveJ";
		}
	}
}
