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

	private static final double DEFAULT_JOINT_SPEED = Math.toRadians(60);
	private static final double DEFAULT_JOINT_ACCELERATION = Math.toRadians(80);
	private static final double DEFAULT_TOOL_SPEED = 0.25;
	private static final double DEFAULT_TOOL_ACCELERATION = 1.2;
	private static final double DEFAULT_OPTIMOVE_SPEED = 0.3;

	private double speed;
	private double acceleration;
	private boolean usingOptiMove;
	private Percentage optiMoveSpeed;
	private Percentage optiMoveAcceleration;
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
		speed = isCartesianMotion() ? DEFAULT_TOOL_SPEED : DEFAULT_JOINT_SPEED;
		acceleration = isCartesianMotion() ? DEFAULT_TOOL_ACCELERATION : DEFAULT_JOINT_ACCELERATION;
		usingOptiMove = false;
		optiMoveSpeed = Percentage.from(DEFAULT_OPTIMOVE_SPEED);
		optiMoveAcceleration = Percentage.from(MoveNodeWithOptiMove.getScaledAcceleration(DEFAULT_OPTIMOVE_SPEED));
	}

	@Override
	public void setMotionType(MotionType motionType) {
		boolean wasCartesian = isCartesianMotion();
		super.setMotionType(motionType);
		// Speeds are kept in the units of the motion, so a change between joint and tool motion
		// starts from that motion's defaults.
		if (wasCartesian != isCartesianMotion()) {
			speed = isCartesianMotion() ? DEFAULT_TOOL_SPEED : DEFAULT_JOINT_SPEED;
			acceleration = isCartesianMotion() ? DEFAULT_TOOL_ACCELERATION : DEFAULT_JOINT_ACCELERATION;
		}
		textHasChanged();
	}

	@Override
	public double getSpeed() {
		return speed;
	}

	@Override
	public void setSpeed(double speed) {
		this.speed = speed;
	}

	@Override
	public double getAcceleration() {
		return acceleration;
	}

	@Override
	public void setAcceleration(double acceleration) {
		this.acceleration = acceleration;
	}

	@Override
	public boolean isUsingOptiMove() {
		return usingOptiMove;
	}

	@Override
	public void setUsingOptiMove(boolean usingOptiMove) {
		this.usingOptiMove = usingOptiMove;
	}

	@Override
	public Percentage getOptiMoveSpeed() {
		return optiMoveSpeed;
	}

	@Override
	public void setOptiMoveSpeed(Percentage speed) {
		this.optiMoveSpeed = speed;
	}

	@Override
	public Percentage getOptiMoveAcceleration() {
		return optiMoveAcceleration;
	}

	@Override
	public void setOptiMoveAcceleration(Percentage acceleration) {
		this.optiMoveAcceleration = acceleration;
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
