/*
 * Connects a MoveDirectionNode to a View where the move direction is either a fixed
 * DirectionsLookup.Direction or a free expression. update reads the node from the NodeProvider and
 * pushes a ViewModel to the view. The view calls viewChanged with a ViewModel built from its
 * widgets, and only the part that matches the chosen mode is written back to the node. The
 * constructor registers itself with the view through setService, so the view can report edits from
 * then on.
 */
package com.ur.program.nodes.directionnode;

import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.Optional;

import gui.program.direction.DirectionsLookup;
import gui.program.direction.MoveDirectionNode;

import javax.inject.Inject;
import javax.swing.JPanel;

public class DirectionButtonGroup implements DirectionViewPart {

  private final NodeProvider nodeProvider;
  private final View view;

  @Inject
  public DirectionButtonGroup(NodeProvider nodeProvider, View view) {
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
      MoveDirectionNode node = directionNode.get();

      boolean useCombobox = false;
      // In expression mode the combobox still needs a direction to show, so this default reaches
      // the view unchanged whenever the node has no selected direction.
      DirectionsLookup.Direction direction = DirectionsLookup.Direction.XPlus;   // default value
      ExpressionBranchNode expression = null; //default value

      if (node.getSelectedDirection().isPresent()) {
        useCombobox = true;
        direction = node.getSelectedDirection().get();
        // In fixed mode the expression field is filled from the direction's pose string, so the
        // view's editor holds text matching the chosen direction.
        expression = new ExpressionBranchNode(direction.getPoseString());
      } else {
        expression = node.getExpression().get();
      }

      ViewModel viewModel = new ViewModel(useCombobox, direction, expression);
      view.update(viewModel);
    }
  }

  public static class ViewModel {
    public final boolean useCombobox;
    public final DirectionsLookup.Direction selectedDirection;
    public final ExpressionBranchNode expression;

    public ViewModel(boolean useCombobox, DirectionsLookup.Direction selectedDirection, ExpressionBranchNode expression) {
      this.useCombobox = useCombobox;
      this.selectedDirection = selectedDirection;
      this.expression = expression;
    }
  }

  public interface View {
    void setService(DirectionButtonGroup service);
    void update(ViewModel viewModel);
    JPanel getPanel();
  }

  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> source = nodeProvider.getDirectionNode();
    if (source.isPresent()) {
      MoveDirectionNode node = source.get();

      if (viewModel.useCombobox) {
        // Directions are enum constants, so != detects a different choice. The node is written and
        // textHasChanged called only on a real difference, so a view echoing the node's current
        // value causes no write.
        boolean updateNeeded =
          !node.getSelectedDirection().isPresent()
          || viewModel.selectedDirection != node.getSelectedDirection().get();

        if (updateNeeded) {
          node.setDirectionCompound(Optional.of(viewModel.selectedDirection));
          node.textHasChanged();
        }
      } else {
        boolean updateNeeded =
          !node.getExpression().isPresent()
          || !viewModel.expression.equals(node.getExpression().get());
        if (updateNeeded) {
          node.setExpressionCompound(Optional.of(viewModel.expression));
          node.textHasChanged();
        }
      }
    }
  }

}
