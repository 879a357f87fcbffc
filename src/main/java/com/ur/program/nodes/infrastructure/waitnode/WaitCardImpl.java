/*
 * Builds the wait command card from a map of wait types to view parts. Each type in the map gets
 * one row, in enum order, and all rows share one button group. enter hands the node to the
 * superclass, selects the node's type in the group and then enters every part. exit leaves every
 * part before the superclass exit. The parts write to the node themselves, so updateCard does
 * nothing.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;

import java.util.Map;

import javax.inject.Inject;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class WaitCardImpl extends WaitCard {

  private final Map<WaitNode.Type, WaitNodeViewPart> waitConditions;
  private ViewContext viewContext;
  private EnumButtonGroup<WaitNode.Type> waitButtonGroup;

  @Inject
  public WaitCardImpl(ViewContext viewContext, Map<WaitNode.Type, WaitNodeViewPart> waitConditions) {
    this.waitConditions = waitConditions;
    this.viewContext = viewContext;
    initComponents();
    assignHelpIds();
  }

  private void assignHelpIds() {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_wait");
  }

  @Override
  public void enter(Object node) {
    super.enter(node);
    // The type is selected before the parts enter. Parts attach their listeners in enter, so this
    // selection fires none of them.
    waitButtonGroup.select(((WaitNode) this.getNode()).getType());
    for (WaitNode.Type each : waitConditions.keySet()) {
      waitConditions.get(each).enter((WaitNode) this.getNode());
    }
  }

  @Override
  public Object exit() {
    for (WaitNode.Type each : waitConditions.keySet()) {
      // Every part detaches its listeners before the superclass exit runs.
      waitConditions.get(each).exit();
    }
    return super.exit();
  }

  protected void updateCard() {
    // do nothing - part operates on its own
  }

  private void initComponents() {
    waitButtonGroup = new EnumButtonGroup<WaitNode.Type>(WaitNode.Type.class);

    // This button is put in the group but never on the panel. A node of type UNDEFINED therefore
    // selects a hidden button and leaves every visible option unchecked.
    JRadioButton noneSelectedInvisibleRadioButton = new JRadioButton();
    noneSelectedInvisibleRadioButton.setText("iAmInvisible");
    waitButtonGroup.add(WaitNode.Type.UNDEFINED, noneSelectedInvisibleRadioButton);

    JPanel viewParts = viewContext.createWidgetFactory().verticalPanel(5);

    //@formatter:off
    for (WaitNode.Type each : WaitNode.Type.values()) {
      // Types with no part in the map are skipped, so the map alone decides which options appear.
      if (!waitConditions.containsKey(each)) continue;

      WaitNodeViewPart selection = waitConditions.get(each);
      selection.setButtonGroup(waitButtonGroup);
      viewParts.add(selection.getPanel());
    }
    //@formatter:on
    viewContext.createFormBuilder()
      .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Wait(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
      .description(viewContext.getTextResource(TextResource.class).commandWait(), FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(2)
      .component(viewParts, FormBuilder.PanelConstraints.SPAN_10_ROWS, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end(11)
      .setOnPanel(this);
  }
}
