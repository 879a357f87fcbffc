/*
 * Swing panel for DirectionButtonGroup.View: two radio buttons choose between a combobox of all
 * DirectionsLookup.Direction values and an ExpressionField. An edit in any of these inputs calls
 * updateViewModel, which takes a snapshot of every widget into a ViewModel and sends it to the
 * service. update goes the other way, and the isUpdating flag stays set for its whole run so the
 * widget changes it makes are not reported back. updateViewModel dereferences service, so
 * setService must be called before any widget can fire.
 */
package com.ur.program.nodes.directionnode;

import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionField;

import gui.program.direction.DirectionsLookup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DirectionButtonGroupView
  extends JPanel
  implements DirectionButtonGroup.View {

  /**
   * Makes the two radio buttons mutually exclusive, so exactly one mode shows as chosen once
   * update has run.
   */
  private final ButtonGroup buttonGroup = new ButtonGroup();
  private JRadioButton useFixedDirection;
  private JRadioButton useExpression;
  private JComboBox directionCombobox;
  private ExpressionField expressionEditor;

  private final ViewContext viewContext;
  private DirectionButtonGroup service;

  /**
   * True only while update copies a ViewModel into the widgets; updateViewModel reports nothing
   * while it is set.
   */
  private boolean isUpdating = false;

  @Inject
  public DirectionButtonGroupView(
    ViewContext viewContext,
    ExpressionField expressionEditor) {
    this.viewContext = viewContext;
    this.expressionEditor = expressionEditor;
    initComponents();
  }

  private void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);

    useFixedDirection = new JRadioButton();
    useFixedDirection.setName("MoveDirectionCard.useDirectionCombobox");
    useExpression = new JRadioButton();
    useExpression.setName("MoveDirectionCard.useExpression");

    buttonGroup.add(useFixedDirection);
    buttonGroup.add(useExpression);

    initializeDirectionCombobox();

    setLayout(new GridBagLayout());
    GridBagConstraints gridbagconstraints = new GridBagConstraints();
    gridbagconstraints.anchor = GridBagConstraints.WEST;
    gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.gridy = 0;
    add(new JLabel(textResource.Direction()), gridbagconstraints);

    gridbagconstraints.gridy = 1;
    add(Box.createVerticalStrut(24));
    /* "Use fixed direction" row begins */
    gridbagconstraints.fill = GridBagConstraints.NONE;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.gridy = 2;
    gridbagconstraints.weightx = 0;
    add(useFixedDirection, gridbagconstraints);
    gridbagconstraints.fill = GridBagConstraints.NONE;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 1;
    add(directionCombobox, gridbagconstraints);

    gridbagconstraints.fill = GridBagConstraints.NONE;
    gridbagconstraints.gridx = 0;
    gridbagconstraints.gridy = 3;
    gridbagconstraints.weightx = 0;
    add(useExpression, gridbagconstraints);
    gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
    gridbagconstraints.gridx = 1;
    gridbagconstraints.weightx = 6;
    add(new JLabel(textResource.DirectionVector()), gridbagconstraints);

    gridbagconstraints.gridy = 4;
    add(expressionEditor, gridbagconstraints);

    expressionEditor.setName("MoveDirectionCard.expressionEditor");

    // Listeners are attached only after initializeDirectionCombobox has filled the combobox, so
    // the selection that filling causes never reaches updateViewModel.
    useFixedDirection.addActionListener(new RadioButtonSelectionListener());
    useExpression.addActionListener(new RadioButtonSelectionListener());
    directionCombobox.addItemListener(new DirectionChangeListener());
    expressionEditor.addActionListener(new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent e) {
        updateViewModel();
      }
    });
  }

  public class DirectionChangeListener implements ItemListener {
    @Override
    public void itemStateChanged(ItemEvent e) {
      // The model doesn't care about deselections, only that the value for
      // the new selection changed
      if (e.getStateChange() == ItemEvent.SELECTED) {
        updateViewModel();
      }
    }
  }

  public class RadioButtonSelectionListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      // Only the input that belongs to the chosen mode is enabled before reporting, so the
      // inactive one cannot be edited.
      boolean useCombobox = useFixedDirection.isSelected();
      directionCombobox.setEnabled(useCombobox);
      expressionEditor.setEnabled(!useCombobox);
      updateViewModel();
    }
  }

  private void updateViewModel() {
    if (!isUpdating) {
      // All three values are read whatever the mode; DirectionButtonGroup.viewChanged uses
      // useCombobox to decide which one it writes to the node.
      boolean useCombobox = useFixedDirection.isSelected();
      DirectionsLookup.Direction selectedDirection = (DirectionsLookup.Direction) directionCombobox.getSelectedItem();
      ExpressionBranchNode expression = expressionEditor.getExpression();
      service.viewChanged(new DirectionButtonGroup.ViewModel(useCombobox, selectedDirection, expression));
    }
  }

  @Override
  public JPanel getPanel() {
    return this;
  }

  @Override
  public void update(DirectionButtonGroup.ViewModel viewModel) {
    // Set before touching any widget because setSelectedItem fires the combobox ItemListener;
    // without the flag each update would call straight back into viewChanged.
    isUpdating = true;

    directionCombobox.setSelectedItem(viewModel.selectedDirection);
    expressionEditor.setExpression(viewModel.expression);
    // setSelected raises no ActionEvent, so RadioButtonSelectionListener does not run here and the
    // enabled states are set explicitly below.
    if (viewModel.useCombobox) {
      useFixedDirection.setSelected(true);
    } else {
      useExpression.setSelected(true);
    }
    directionCombobox.setEnabled(viewModel.useCombobox);
    expressionEditor.setEnabled(!viewModel.useCombobox);

    isUpdating = false;
  }

  @Override
  public void setService(DirectionButtonGroup service) {
    this.service = service;
  }

  private void initializeDirectionCombobox() {
    // Constants are added in the enum's declaration order; the first one added becomes the initial
    // selection of the empty combobox.
    directionCombobox = new JComboBox<DirectionsLookup.Direction>();
    directionCombobox.setName("MoveDirectionCard.directionCombobox");
    ComboBoxRenderer.bindRenderer(directionCombobox, new DirectionRenderingStrategy());
    for (DirectionsLookup.Direction dir : DirectionsLookup.Direction.values()) {
      directionCombobox.addItem(dir);
    }
  }
}
