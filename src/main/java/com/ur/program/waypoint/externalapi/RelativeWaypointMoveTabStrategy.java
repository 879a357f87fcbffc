package com.ur.program.waypoint.externalapi;

import com.ur.lang.react.Recipe;
import com.ur.monitor.RobotState;
import com.ur.monitor.Source;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.JointPaintStrategy;
import com.ur.move.MoveTabPanel;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.Position;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;
import com.ur.view.hmc.KinematicsControllerRPC;

import gui.program.position.MeasuredPosition;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Move-tab behaviour for relative waypoints, which hold a from-position as well as a target.
 * onEnter may capture the robot's current pose as a pending from-position when the node has none,
 * setPosition writes that pending value before the target, and onExit discards it. getShadowJPV
 * returns the from-position joints, falling back to the live robot joints.
 */
public class RelativeWaypointMoveTabStrategy implements MoveTabPointStrategy {

  private final KinematicsControllerRPC rpc;
  private final Provider<KinematicsCalibration> calibrationProvider;
  /**
   * Pending from-position captured by onEnter; null when none was captured or after onExit.
   */
  private Position fromPosition = null;

  @Inject
  public RelativeWaypointMoveTabStrategy(@Source(KinematicsCalibration.class) final Recipe<KinematicsCalibration> kinematicsCalibrationRecipe, final KinematicsControllerRPC rpc) {
    // Calibration is read through this provider each time a position is built, not once here.
    this.calibrationProvider = kinematicsCalibrationRecipe.lastProvider();
    this.rpc = rpc;
  }

  @Override
  public boolean useStrategy(Object selectedProgramNode) {
    return selectedProgramNode instanceof WaypointNode && ((WaypointNode) selectedProgramNode).getPositionNodeType() == PositionNodeType.RELATIVE;
  }

  @Override
  public void onExit() {
    fromPosition = null;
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
    PositionNode pn = (PositionNode) selectedProgramNode;
    if (pn instanceof WaypointNode) {
      WaypointNode wn = (WaypointNode) pn;
      // Without a captured value the node keeps its existing from-position; with one, it is stored
      // in the same compound change as the target.
      if (fromPosition != null) wn.setRelativeFromPosition(fromPosition);
    }
    // Target is built from the current joints, the TCP offset turned into a 3D transform, and the
    // calibration at this moment.
    pn.setPosition(new MeasuredPosition(
      currentRobotState.jointPosition,
      Pose6dTransformUtils.getTransform3D(currentRobotState.tcpOffset),
      calibrationProvider.get()));
    pn.setKinematicFlags(rpc.getKinematicFlags());
  }

  @Override
  public void onEnter(Object selectedProgramNode, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel) {
    WaypointNode wn = (WaypointNode) selectedProgramNode;
    // While the node is getting its from-position, target markers are hidden and nothing is
    // captured; otherwise a from-position is captured only if the stored one is undefined.
    if (wn.isGettingFromPosition()) {
      paintJointsStrategy.hideTargetPositions();
    } else {
      JointPositionVector shadow = wn.getRelativeFromJointPositionVector();
      if (shadow.isUndefined()) {
        // Uses the latest robot state, so the captured from-position is the pose when the tab is
        // entered.
        RobotState robotState = RobotState.getLatestRobotState();
        fromPosition = new MeasuredPosition(robotState.jointPosition, Pose6dTransformUtils.getTransform3D(robotState.tcpOffset),
                                            calibrationProvider.get());
      }
    }
    moveTabPanel.showOkCancelPanel();
  }

  @Override
  public JointPositionVector getShadowJPV(Object selectedProgramNode) {

    MeasuredWaypointNode wn = (MeasuredWaypointNode) selectedProgramNode;
    // Null while the node is getting its from-position; otherwise the stored from joints, or the
    // live robot joints when none are defined yet.
    if (wn.isGettingFromPosition()) {
      return null;
    }
    JointPositionVector result = wn.getActualFromJointPositionVector();
    if (result.isUndefined()) {
      RobotState robotState = RobotState.getLatestRobotState();
      result = robotState.jointPosition;
    }

    return result;
  }
}
