package com.ur.program.nodes.directionnode;

import com.ur.util.Optional;

import gui.program.direction.MoveDirectionNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

import javax.inject.Inject;
import javax.swing.JPanel;

/**
 * Presenter between the feature view and the node's own feature. An absent feature means the node
 * uses the shared feature.
 */
public class FeatureButtonGroup implements DirectionViewPart {
  private final NodeProvider nodeProvider;

  private final View view;

  @Inject
  public FeatureButtonGroup(NodeProvider nodeProvider, View view) {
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
      // The feature shown comes from the resolved reference even in shared mode, so switching to
      // a custom feature starts from the shared one.
      ViewModel viewModel = new ViewModel(
        node.resolveFeatureReference(),
        !node.getFeatureReference().isPresent());

      view.update(viewModel);
    }
  }

  public void viewChanged(ViewModel viewModel) {
    Optional<MoveDirectionNode> source = nodeProvider.getDirectionNode();
    if (source.isPresent()) {
      MoveDirectionNode node = source.get();
      // Like the tool parameters: shared mode clears the node's own feature, custom mode writes the
      // chosen feature only when it differs from the node's. With nothing chosen, the node is left
      // as it is.
      if (viewModel.useShared) {
        if (node.getFeatureReference().isPresent()) {
          node.setFeatureReference(Optional.empty());
          node.textHasChanged();
        }
      } else if (viewModel.featureReference != null) {
        boolean updateNeeded =
          !node.getFeatureReference().isPresent()
          || !viewModel.featureReference.equals(node.getFeatureReference().get());
        if (updateNeeded) {
          node.setFeatureReference(Optional.of(viewModel.featureReference));
          node.textHasChanged();
        }
      }
    }
  }

  public static class ViewModel {
    public final GeomFeatureReferenceBase featureReference;
    public final boolean useShared;

    public ViewModel(GeomFeatureReferenceBase featureReference, boolean useShared) {
      this.featureReference = featureReference;
      this.useShared = useShared;
    }
  }

  public interface View {
    void setService(FeatureButtonGroup service);
    void update(ViewModel viewModel);
    JPanel getPanel();
  }
}
