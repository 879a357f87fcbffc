/*
 * Offers waiting on an expression through a radio button and an expression field, registered in
 * the card's shared group under EXPRESSION_WAIT. enter binds the node, loads it into the field and
 * attaches the listeners; exit only detaches them, so the node reference stays until the next
 * enter replaces it. Selecting the button makes the node an expression wait and clears its other
 * conditions. Editing the expression sets the type, selects the button and tells the node its text
 * changed.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import com.ur.i18n.TextResource;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;

import gui.commandpanels.WaitCard;
import gui.program.WaitNode;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class WaitForExpressionViewPart extends JPanel implements WaitNodeViewPart {
  private final ActionListener selectionActionListener;
  private final ItemListener selectionItemListener;
  private final ActionListener expressionChangedListener;
  private EnumButtonGroup<WaitNode.Type> waitButtonGroup;
  private ExpressionField expression;
  private JRadioButton selection;
  private WaitNode waitNode;

  @Inject
  public WaitForExpressionViewPart(ViewContext viewContext, ExpressionField expressionEditor) {
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
    this.setBorder(BorderFactory.createEmptyBorder());

    selection = new JRadioButton();
    selection.setName("waitOnExpressoin.waitCard");
    selection.setText(viewContext.getTextResource(com.ur.program.internal.TextResource.class).Expression());
    selectionActionListener = new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // This runs on every click of the button. A click that newly selects it also reaches
        // setTypeAndResetOthers through the item listener.
        waitNode.setTypeAndResetOthers(WaitNode.Type.EXPRESSION_WAIT);
      }
    };
    selectionItemListener = new ItemListener() {
      @Override
      public void itemStateChanged(ItemEvent e) {
        // On deselection the field is reloaded from the node, so it shows what the node now holds.
        // On selection the node becomes an expression wait.
        if (e.getStateChange() == ItemEvent.DESELECTED) {
          expression.setNodeWithExpression(waitNode);
        } else {
          waitNode.setTypeAndResetOthers(WaitNode.Type.EXPRESSION_WAIT);
        }
      }
    };

    expression = expressionEditor;
    expression.setName(WaitCard.INPUT_WAIT_EXPRESSION);
    expression.setHorizontalAlignment(SwingConstants.CENTER);
    expression.setPreferredSize(new Dimension(480, 28));
    expressionChangedListener = new ActionListener() {

      @Override
      public void actionPerformed(ActionEvent e) {
        waitNode.setType(WaitNode.Type.EXPRESSION_WAIT);
        // The button group is the one handed over in setButtonGroup, so that call must come before
        // any edit.
        waitButtonGroup.select(WaitNode.Type.EXPRESSION_WAIT);
        if (waitNode.getExpression() == null) {
          waitNode.setExpression(null);
        }
        waitNode.textHasChanged();
      }
    };

    this.add(selection);
    this.add(expression);
  }

  @Override
  public void enter(WaitNode waitNode) {
    this.waitNode = waitNode;
    expression.setNodeWithExpression(waitNode);
    if (!selection.isSelected()) {
      expression.setBackground(Color.WHITE);
    }

    // Listeners are attached only after the field is loaded from the node, so loading fires none
    // of them.
    addListeners();
  }

  @Override
  public void exit() {
    removeListeners();
  }

  private void addListeners() {
    selection.addActionListener(selectionActionListener);
    selection.addItemListener(selectionItemListener);
    expression.addActionListener(expressionChangedListener);
  }

  private void removeListeners() {
    expression.removeActionListener(expressionChangedListener);
    selection.removeItemListener(selectionItemListener);
    selection.removeActionListener(selectionActionListener);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
    this.waitButtonGroup = waitButtonGroup;
    // Selecting EXPRESSION_WAIT in the group checks this button.
    this.waitButtonGroup.add(WaitNode.Type.EXPRESSION_WAIT, selection);
  }
}
