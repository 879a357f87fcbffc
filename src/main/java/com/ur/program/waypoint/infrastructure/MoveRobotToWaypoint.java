/*
 * Action that moves the robot to the waypoint last passed to setWaypointNode. When performed, it
 * reads the latest joint position from RobotState and asks shouldPerformMoveL whether a linear
 * move is possible. If so, it requests a move to the waypoint's actual tool pose; otherwise it
 * requests a move to its actual joint positions. Both requests use a fresh
 * AutoMoveCallback.Template and go to RobotMovement.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequest;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.view.hmc.HMC;

import gui.commandpanels.WaypointCard;
import gui.program.position.WaypointNode;

import java.awt.event.ActionEvent;

public class MoveRobotToWaypoint extends AbstractActionDefinition {

    private final MoveRequestFactory moveRequestFactory;
    /**
     * Set through setWaypointNode before the action is performed; both branches of actionPerformed
     * read it.
     */
    private WaypointNode waypointNode = null;
    private final RobotMovement robotMovement;
    private final HMC hmc;

	MoveRobotToWaypoint(TextResource textResource, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement, HMC hmc) {
        this.putValue(NAME, textResource.moveRobotHere());
        this.putValue("Function", ActionDefinition.Function.SECONDARY);
        this.putValue("InternalName", WaypointCard.MOVE_ROBOT_HERE);
        this.moveRequestFactory = moveRequestFactory;
        this.robotMovement = robotMovement;
        this.hmc = hmc;
    }

    public void setWaypointNode(WaypointNode waypointNode) {
        this.waypointNode = waypointNode;
    }
    
    public void actionPerformed(ActionEvent evt) {
        // The robot's current joint position is the start point checked for the straight-line
        // move.
        if (shouldPerformMoveL(RobotState.getLatestRobotState().jointPosition)) {
            Pose6d actualToolPose = waypointNode.getActualToolPose();
            ToolPosition toolPosition = new ToolPosition(actualToolPose.toArray());
            MoveRequest request = moveRequestFactory.createMoveRequest(toolPosition, new AutoMoveCallback.Template());
            robotMovement.moveTo(request);
        } else {
            // Joint-space move, also taken whenever the waypoint does not use Cartesian motion.
            MoveRequest request = moveRequestFactory.createMoveRequest(new JointConfiguration(waypointNode.getActualJointPositionVector().getJoints()), new AutoMoveCallback.Template());
            robotMovement.moveTo(request);
        }
    }

    /**
     * Requires a waypoint set to Cartesian motion, then defers to hmc.canBeReachByMoveL with the
     * target pose, the start joints and the waypoint's recorded joints.
     */
    private boolean shouldPerformMoveL(JointPositionVector fromPosition) {
        if (waypointNode == null) {
            return false;
        }
        if (!waypointNode.isCartesianMotion()) {
            return false;
        }
        return hmc.canBeReachByMoveL(waypointNode.getPose6d(), fromPosition, waypointNode.getActualJointPositionVector());
    }
}
