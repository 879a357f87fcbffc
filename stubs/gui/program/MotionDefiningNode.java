// Stand-in for the host program's MotionDefiningNode.
package gui.program;

import com.ur.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.tcp.TCPReference;

import gui.program.position.WaypointNode;

import java.util.Collections;

import javax.swing.tree.TreeNode;

/** A node that sets how the waypoints below it are moved to. */
public class MotionDefiningNode extends MotionValuesNode implements MoveMotionDefiningNode {

	public enum MotionType {
		JOINT_MOVE, LINEAR_MOVE, PROCESS_MOVE
	}

	private MotionType motionType = MotionType.JOINT_MOVE;
	private TCPReference tcpReference;

	public MotionType getMotionType() {
		return motionType;
	}

	public void setMotionType(MotionType motionType) {
		this.motionType = motionType;
	}

	/**
	 * A joint move needs joint angles for each waypoint below it: it is refused while one of them
	 * has a pose but no joint angles.
	 */
	public boolean canSetMotionType(MotionType type) {
		if (type != MotionType.JOINT_MOVE) {
			return true;
		}
		for (TreeNode each : Collections.list(depthFirstEnumeration())) {
			if (each instanceof WaypointNode && !((WaypointNode) each).isUndefined()
					&& ((WaypointNode) each).getActualJointPositionVector().isUndefined()) {
				return false;
			}
		}
		return true;
	}

	public boolean isJointMove() {
		return motionType == MotionType.JOINT_MOVE;
	}

	public boolean isProcessMove() {
		return motionType == MotionType.PROCESS_MOVE;
	}

	/** Linear and process moves move the tool in straight lines. */
	public boolean isCartesianMotion() {
		return motionType != MotionType.JOINT_MOVE;
	}

	/** The TCP the move uses; null for the active TCP. */
	@Override
	public TCPReference getTcpReference() {
		return tcpReference;
	}

	public void setTcpReference(TCPReference tcpReference) {
		this.tcpReference = tcpReference;
	}
}
