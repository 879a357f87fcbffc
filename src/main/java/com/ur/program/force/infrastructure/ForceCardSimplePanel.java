/*
 * Value card for SIMPLE force mode: a single text field edits the node's force on its default
 * compliant axis, shown in display units and stored in newtons. enter stores the node, refreshes
 * the field and rebinds the error validator. The number picker's apply callback writes the entered
 * value to the node and then re-reads it into the field.
 */
package com.ur.program.force.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CardPanel;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ForceCardSimplePanel extends CardPanel {

  public static final String FORCE_TEXT_FIELD = "forceTextField.G5ForceCardSimplePanel";

  protected JTextField simpleForceTextField;

  /**
   * Null until enter is called; requestApply and updateTextFieldValue both dereference it.
   */
  private ForceNode node;
  private ViewContext viewContext;

  private final ForceNodeValidationStrategyProvider validationStrategyProvider;
  private BindingRegistration bindingRegistration;

  public ForceCardSimplePanel(ViewContext viewContext, ForceNodeValidationStrategyProvider validationStrategyProvider) {
    this.viewContext = viewContext;
    this.validationStrategyProvider = validationStrategyProvider;
    initComponents();
    bindComponents();
  }

  private void initComponents() {
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    add(Box.createVerticalStrut(50));

    JLabel forceValueLabel = new JLabel();
    forceValueLabel.setText(viewContext.getTextResource(TextResource.class).Force());
    forceValueLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
    add(forceValueLabel);

    JPanel simpleForcePanel = new JPanel();
    simpleForcePanel.setLayout(new FlowLayout(FlowLayout.LEFT));
    simpleForcePanel.setAlignmentX(Component.LEFT_ALIGNMENT);

    simpleForceTextField = new JTextField();
    // Keyboard focus is not taken; the value is entered through the number picker bound in
    // bindComponents.
    simpleForceTextField.setFocusable(false);
    simpleForceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
    simpleForceTextField.setColumns(5);
    simpleForceTextField.setName(FORCE_TEXT_FIELD);
    simpleForcePanel.add(simpleForceTextField);

    JLabel forceUnitLabel = new JLabel();
    forceUnitLabel.setText(Units.getText().unitN());
    simpleForcePanel.add(forceUnitLabel);
    add(simpleForcePanel);

    add(Box.createVerticalGlue());
  }

  private void bindComponents() {
    NumberFieldUtils.bindNumberPicker(simpleForceTextField, new CompletedListener.Template() {
      public void requestApply() {
        // The axis is read at apply time. Text that is not a number leaves the wrench unchanged,
        // and the re-read below puts the stored value back in the field.
        final int indexOfEditingForce = node.getDefaultCompliantAxis();
        try {
          node.setWrench(indexOfEditingForce, Units.convert_to_N(simpleForceTextField.getText()));
        } catch (NumberFormatException e) {
        } // No number was written
        updateTextFieldValue();
      }
    }, Mode.Standard);
    updateBinder();
  }

  private void updateTextFieldValue() {
    final double wrench = node.getWrench(node.getDefaultCompliantAxis());
    simpleForceTextField.setText(Units.convert_from_N(wrench));
  }

  public void enter(Object o) {
    node = (ForceNode)o;
    updateTextFieldValue();
    updateBinder();
  }

  private void updateBinder() {
    // Removes the previous validator binding before adding a new one, so that repeated enter calls
    // do not stack validators. On the first call, from the constructor, nothing is registered yet.
    if (bindingRegistration != null) {
      bindingRegistration.removeRegistration();
    }
    bindingRegistration = NumberFieldUtils.bindErrorValidator(simpleForceTextField, validationStrategyProvider.getForceValidator());
  }

}
