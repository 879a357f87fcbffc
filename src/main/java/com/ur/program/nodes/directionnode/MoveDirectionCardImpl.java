/*
 * Singleton Swing card for editing a MoveDirectionNode, built from the feature, direction and
 * tool-parameter groups plus injected ProgramNodeCardContribution components. initComponents lays
 * the groups' panels out in a FormBuilder form and adds a separate panel of contributions below
 * it. updateCard asks each group to refresh. The card also implements
 * DirectionViewPart.NodeProvider by wrapping its current node in an Optional.
 */
package com.ur.program.nodes.directionnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.program.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.Optional;

import gui.commandpanels.MoveDirectionCard;
import gui.program.direction.MoveDirectionNode;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JPanel;

@Singleton
public class MoveDirectionCardImpl
  extends MoveDirectionCard
  implements DirectionViewPart.NodeProvider {
  protected final ViewContext viewContext;

  private final FeatureButtonGroup featureButtonGroup;
  private final DirectionButtonGroup directionButtonGroup;
  private final ToolParametersButtonGroup toolParametersButtonGroup;

  private final Set<ProgramNodeCardContribution> programNodeCardContributions;

  @Inject
  public MoveDirectionCardImpl(
    ViewContext viewContext,
    Set<ProgramNodeCardContribution> programNodeCardContributions,
    FeatureButtonGroup featureButtonGroup,
    DirectionButtonGroup directionButtonGroup,
    ToolParametersButtonGroup toolParametersButtonGroup) {
    this.viewContext = viewContext;
    this.programNodeCardContributions = programNodeCardContributions;
    this.featureButtonGroup = featureButtonGroup;
    this.directionButtonGroup = directionButtonGroup;
    this.toolParametersButtonGroup = toolParametersButtonGroup;
    initComponents();
  }

  protected void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);
    CommandNamesResource commandNamesResource = viewContext.getTextResource(CommandNamesResource.class);

    // Order of rows: header, a two-row description, then the feature and direction panels side by
    // side with a spacer between them, a full-width separator, and the tool-parameter panel last.
    JPanel directionCardBody = viewContext.createFormBuilder()
      .headerLabel(commandNamesResource.Direction(), FormBuilder.PanelConstraints.SPAN_7_COLUMNS)
      .end()
      .description(textResource.DirectionDescription(textResource.Linear()), FormBuilder.PanelConstraints.SPAN_7_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
      .end(2)
      .component(featureButtonGroup.getPanel(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS)
      .spacer()
      .component(directionButtonGroup.getPanel(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS)
      .end(10)
      .component(viewContext.createWidgetFactory().createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), FormBuilder.PanelConstraints.SPAN_COLUMNS)
      .end()
      .component(toolParametersButtonGroup.getPanel(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_5_ROWS)
      .end(8).getPanel();

    JPanel contributionPanel = viewContext.createFormBuilder()
      .component(addContributions(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS, FormBuilder.PanelConstraints.SPAN_2_ROWS)
      .spacer(5)
      .end(2).getPanel();

    // BorderLayout gives the form the centre and keeps the contributions panel along the bottom
    // edge.
    setLayout(new BorderLayout(0, 0));
    add(directionCardBody, BorderLayout.CENTER);
    add(contributionPanel, BorderLayout.SOUTH);

    assignHelpIds();
  }

  protected void updateCard() {
    // The direction and tool-parameter groups each read the node through NodeProvider and do
    // nothing when no node is present.
    featureButtonGroup.update();
    directionButtonGroup.update();
    toolParametersButtonGroup.update();
  }

  @Override
  public Optional<MoveDirectionNode> getDirectionNode() {
    // Empty when no node is set; otherwise the node is cast to MoveDirectionNode, so any node on
    // this card must be one.
    return getNode() == null ? Optional.empty() : Optional.of((MoveDirectionNode) getNode());
  }

  private JPanel addContributions() {
    FormBuilder formBuilder = viewContext.createFormBuilder();
    // Copied into an array so it can be sorted, since a Set offers no order to rely on.
    ProgramNodeCardContribution[] contributions = programNodeCardContributions.toArray(new ProgramNodeCardContribution[0]);

    // Sorted ascending by getPriority. Priorities 3, 1, 2 are stacked as 1, 2, 3 from top to
    // bottom. Arrays.sort on objects is stable, so equal priorities keep the array's order.
    Arrays.sort(contributions, Comparator.comparingInt(ProgramNodeCardContribution::getPriority));

    // Each contribution gets its own centred row, closed by end().
    for (ProgramNodeCardContribution contribution : contributions) {
      formBuilder.component(contribution.getContribution(), FormBuilder.PanelConstraints.CENTER)
        .end();
    }

    return formBuilder.getPanel();
  }

  protected void assignHelpIds() {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_direction");
  }
}
