// Stand-in for the host program's PositionNode.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.Time;

import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;
import gui.program.MotionValuesNode;
import gui.program.OptiMoveNode;

import java.io.Serializable;

import javax.swing.tree.TreeNode;

/**
 * A taught robot position in a move: where it is (joints and tool pose) and how the robot moves
 * to it (the move's shared parameters, its own speed and acceleration, or a time).
 */
public class PositionNode extends MotionValuesNode implements OptiMoveNode {

	private enum Parameters {
		SHARED, INDIVIDUAL, NEXT_MOTION_TIME
	}

	/** Where the position is; waypoints linked to each other share one. */
	static class PositionData implements Serializable {
		JointPositionVector joints = JointPositionVector.UNDEFINED;
		Pose6d pose;
		JointPositionVector fromJoints = JointPositionVector.UNDEFINED;
		Pose6d fromPose;
		int kinematicFlags;
	}

	PositionData data = new PositionData();
	private PositionNodeType positionNodeType = PositionNodeType.UNDEFINED;
	private Parameters parameters = Parameters.SHARED;
	private Time nextMotionTime = Time.ZERO;

	/** UNDEFINED until a position is set; it is then FIXED. */
	public PositionNodeType getPositionNodeType() {
		return positionNodeType;
	}

	public void setPositionNodeType(PositionNodeType positionNodeType) {
		this.positionNodeType = positionNodeType;
		textHasChanged();
	}

	/** The nearest move above this position, or null. */
	public MotionDefiningNode getMotionDefiningNode() {
		for (TreeNode each = getParent(); each != null; each = each.getParent()) {
			if (each instanceof MotionDefiningNode) {
				return (MotionDefiningNode) each;
			}
		}
		return null;
	}

	@Override
	public boolean isCartesianMotion() {
		return getMotionDefiningNode() != null && getMotionDefiningNode().isCartesianMotion();
	}

	public boolean isProcessMoveNode() {
		return getMotionDefiningNode() != null && getMotionDefiningNode().isProcessMove();
	}

	/** The via and end points of a circle move. */
	public boolean isCircleDefiningNode() {
		return getParent() instanceof CircleMoveNode;
	}

	public void setPosition(Position position) {
		data.joints = position.getJointPositionVector();
		data.pose = position.getToolPose();
		positionDefined();
	}

	void positionDefined() {
		if (positionNodeType == PositionNodeType.UNDEFINED) {
			positionNodeType = PositionNodeType.FIXED;
		}
		textHasChanged();
	}

	public void setKinematicFlags(int kinematicFlags) {
		data.kinematicFlags = kinematicFlags;
	}

	/** A position without a tool pose is undefined. */
	public boolean isUndefined() {
		return data.pose == null;
	}

	@Override
	public boolean isDefined() {
		return !isUndefined();
	}

	public JointPositionVector getActualJointPositionVector() {
		return data.joints;
	}

	public Pose6d getActualToolPose() {
		return data.pose;
	}

	public Pose6d getPose6d() {
		return data.pose;
	}

	public boolean isUsingSharedParameters() {
		return parameters == Parameters.SHARED;
	}

	public void setUsingSharedParameters() {
		parameters = Parameters.SHARED;
	}

	public void setUsingIndividualParameters() {
		parameters = Parameters.INDIVIDUAL;
	}

	public boolean isUsingNextMotionTime() {
		return parameters == Parameters.NEXT_MOTION_TIME;
	}

	public void setUsingNextMotionTime() {
		parameters = Parameters.NEXT_MOTION_TIME;
	}

	/** The time the motion to this position takes, when a time is used. */
	public Time getNextMotionTime() {
		return nextMotionTime;
	}

	public void setNextMotionTime(Time nextMotionTime) {
		this.nextMotionTime = nextMotionTime;
	}

	@Override
	public String toString() {
		return "Position";
	}
}
