/*
 * Move-tab behaviour for position nodes that are not relative: while the move tab is open for such
 * a node, the robot model and the controller use the node's own TCP, and setPosition stores the
 * robot's current position in the node. onEnter saves the active TCP and the model it changed, and
 * onExit puts that TCP back, so the two calls are meant to come in pairs.
 */
package com.ur.program.waypoint.externalapi;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.MoveTabRobotModel;
import com.ur.move.viewfacade.MoveMotionDefiningNode;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.hmc.KinematicsControllerRPC;

import gui.installation.RobotInstallationLookupService;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;

import javax.inject.Inject;

public class PositionNodeMoveTabStrategy implements MoveTabPointStrategy {

  private final KinematicsControllerRPC rpc;
  private RobotInstallationLookupService robotInstallationLookupService;
  /**
   * Set only by onEnter when it swaps in the node's TCP and cleared by onExit, so non-null means a
   * restore is pending; robotModel is assigned in the same branch, so onExit can use it whenever
   * this is set.
   */
  private TCP lastActiveTCP;
  private MoveTabRobotModel robotModel;

  @Inject
  public PositionNodeMoveTabStrategy(final KinematicsControllerRPC rpc, final RobotInstallationLookupService robotInstallationLookupService) {
    this.rpc = rpc;
    this.robotInstallationLookupService = robotInstallationLookupService;
  }

  @Override
  public boolean useStrategy(Object selectedProgramNode) {
    // Relative nodes are excluded; every other position node type is accepted.
    return selectedProgramNode instanceof PositionNode
           && ((PositionNode) selectedProgramNode).getPositionNodeType() != PositionNodeType.RELATIVE;
  }

  @Override
  public void onEnter(Object selectedProgramNode, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
    paintJointsStrategy.hideTargetPositions();
    moveTabPanel.showOkCancelPanel();
    MoveMotionDefiningNode motionDefiningNode = ((PositionNode) selectedProgramNode).getMotionDefiningNode();
    // The TCP swap happens only when the node's motion has a TCP reference that still resolves to
    // a TCP; otherwise the displayed TCP is left alone and onExit restores nothing.
    if (motionDefiningNode != null && motionDefiningNode.getTcpReference() != null
        && motionDefiningNode.getTcpReference().dereference() != null) {
      robotModel = moveTabPanel.getRobotModel();
      lastActiveTCP = robotInstallationLookupService.getComponent(TCPSettings.class).getActiveTCP();
      robotModel.setDisplayedTCP(motionDefiningNode.getTcpReference().dereference());
      // Reads back the TCP just set on the model, so the controller gets the same offset the model
      // shows.
      ControllerSocketSender.sendSetTCPTransform(robotModel.getDisplayedTCP().getOffsetPose());
    }
  }

  @Override
  public void onExit() {
    if (lastActiveTCP != null) {
      robotModel.setDisplayedTCP(lastActiveTCP);
      ControllerSocketSender.sendSetTCPTransform(lastActiveTCP.getOffsetPose());
      // Clearing it makes a second onExit call do nothing.
      lastActiveTCP = null;
    }
  }

  @Override
  public JointPositionVector getShadowJPV(Object selectedProgramNode) {
    return null;
  }

  @Override
  public boolean hasVisualComponent() {
    return false;
  }

  @Override
  public J3DComponent getComponent() {
    return null;
  }

  @Override
  @CompoundProgramChange
  public void setPosition(Object selectedProgramNode, RobotState currentRobotState) {
    if (selectedProgramNode instanceof MeasuredWaypointNode) {
      MeasuredWaypointNode measuredWaypointNode = (MeasuredWaypointNode) selectedProgramNode;
      try {
        // The feature transform owner is a static setting on MeasuredWaypointNode; it names this
        // node during the update and is reset in finally, so it does not stay set if either call
        // throws.
        MeasuredWaypointNode.setFeatureTransformOwner(measuredWaypointNode);
        measuredWaypointNode.setPositionFrom(currentRobotState);
        measuredWaypointNode.setKinematicFlags(rpc.getKinematicFlags());
      } finally {
        MeasuredWaypointNode.setFeatureTransformOwner(null);
      }
    } else {
      // Other accepted nodes are handled as WaypointNode; both branches store the position first
      // and then the controller's current kinematic flags.
      WaypointNode pn = (WaypointNode) selectedProgramNode;
      pn.setPositionFrom(currentRobotState);
      pn.setKinematicFlags(rpc.getKinematicFlags());
    }
  }
}
