/*
 * Connects a MoveDirectionNode's tool motion parameters (OptiMove flag, speed, acceleration) to a
 * View. update shows the resolved parameters and marks them as shared when the node holds none of
 * its own. viewChanged either clears the node's own parameters to go back to shared ones, or
 * writes the view's values when they differ from what the node holds. The constructor registers
 * itself with the view through setService.
 */
package com.ur.program.nodes.directionnode;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.util.Optional;

import gui.program.direction.MoveDirectionNode;

import javax.inject.Inject;
import javax.swing.JPanel;

public class ToolParametersButtonGroup implements DirectionViewPart {
  private final NodeProvider nodeProvider;

  private final View view;

  @Inject
  public ToolParametersButtonGroup(NodeProvider nodeProvider, View view) {
    this.nodeProvider = nodeProvider;
    this.view = view;
    view.setService(this);
  }

  @Override
  public JPanel getPanel() {
    return view.getPanel();
  }

  @Override
  public void update() {
    Optional<MoveDirectionNode> directionNode = nodeProvider.getDirectionNode();
    if (directionNode.isPresent()) {
      MoveDirectionNode moveDirectionNode = directionNode.get();
      // The resolved values are shown even in shared mode, so the view always has a speed and
      // acceleration to display when the node holds none of its own.
      MoveDirectionNode.ToolMotionParams resolvedToolParams = moveDirectionNode.resolveToolMotionParams();

      ViewModel viewModel = new ViewModel(
        !moveDirectionNode.getToolMotionParams().isPresent(),
        resolvedToolParams.usingOptiMove,
        resolvedToolParams.speed,
        resolvedToolParams.accel);

      view.update(viewModel);
    }
  }

  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> source = this.nodeProvider.getDirectionNode();
    if (source.isPresent()) {
      MoveDirectionNode node = source.get();
      if (!viewModel.useSharedParameters) {
        updateParamsIfDifferent(viewModel, node);
      } else { // uses shared params
        // The node's own parameters are cleared on every shared report, with no check against
        // their current value.
        node.setToolMotionParams(Optional.empty());
      }
    }
  }

  private static void updateParamsIfDifferent(ViewModel viewModel, MoveDirectionNode node) {
    //use custom parameters
    if (!node.getToolMotionParams().isPresent()) {
      // The node has no parameters of its own yet, so the view's values are written without
      // comparison.
      setToolMotionParamsOnNode(node, viewModel);
    } else {
      MoveDirectionNode.ToolMotionParams existingToolParams = node.getToolMotionParams().get();
      // A difference in OptiMove, speed or acceleration writes all three from the view model.
      if (existingToolParams.usingOptiMove != viewModel.usingOptiMove
          || !existingToolParams.speed.equals(viewModel.speed) || !existingToolParams.accel.equals(viewModel.acceleration)) {
        //Someone or something has changed the parameters
        setToolMotionParamsOnNode(node, viewModel);
      }
    }
  }

  private static void setToolMotionParamsOnNode(MoveDirectionNode node, ViewModel viewModel) {
    node.setToolMotionParams(
      Optional.of(
        new MoveDirectionNode.ToolMotionParams(
          viewModel.usingOptiMove,
          viewModel.speed,
          viewModel.acceleration)));
  }

  /**
   * useSharedParameters is true when the node has no parameters of its own; the other three fields
   * carry the values the view shows or the user entered.
   */
  public static class ViewModel {
    public final boolean useSharedParameters;
    public boolean usingOptiMove;
    public final Speed speed;
    public final Acceleration acceleration;

    public ViewModel(boolean useSharedParameters, boolean usingOptiMove, Speed speed, Acceleration acceleration) {
      this.useSharedParameters = useSharedParameters;
      this.usingOptiMove = usingOptiMove;
      this.speed = speed;
      this.acceleration = acceleration;
    }
  }

  public interface View {
    void setService(ToolParametersButtonGroup service);
    void update(ViewModel viewModel);
    JPanel getPanel();
  }
}
