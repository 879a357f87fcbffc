/*
 * Card for editing a seek node of type stack or destack. The upper area is a CardLayout that swaps
 * between a stack and a destack description panel by node type. The lower area holds the
 * expression field, speed, acceleration, item thickness, two sequence check boxes and a reset
 * button. Values move from the fields into the StackNode on number-picker apply or on focus loss.
 * updateCard copies node values back into the fields and rebinds the speed and acceleration limit
 * validators. The constructor must run initComponents before adding the description panels,
 * because changeablePanel and its CardLayout are created there.
 */
package com.ur.program.wizards.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_12_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.ViewContext;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberFieldUtils;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.wizards.SeekCard;
import gui.program.AccelerationValueNode;
import gui.program.SpeedValueNode;
import gui.program.StackNode;
import gui.program.validation.AccelerationValidationStrategyProvider;
import gui.program.validation.SpeedValidationStrategyProvider;
import gui.tools.DialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A card that represents a Seek command.
 */
public class SeekCardImpl extends SeekCard {
  /**
   * Injected expression field; initComponents places this same instance in the layout and
   * updateCard points it at the current node.
   */
  private final ExpressionField exprEditorField;
  /**
   * Card named "stack" in changeablePanel; updateCard shows it when the node type is STACK.
   */
  private final JPanel stackPanel;
  /**
   * Card named "destack" in changeablePanel; updateCard shows it when the node type is DESTACK.
   */
  private final JPanel destackPanel;
  /**
   * CardLayout of changeablePanel, kept so updateCard can call show without casting again.
   */
  private final CardLayout topPanelLayout;
  private final SpeedValidationStrategyProvider speedValidationStrategyProvider;
  private final AccelerationValidationStrategyProvider accelerationValidationStrategyProvider;
  private final ViewContext viewContext;
  private final DialogCreator dialogCreator;
  /**
   * Error-validator bindings currently attached to the speed and acceleration fields. updateCard
   * removes and clears them before binding new ones; without this, each refresh would stack
   * another validator on the fields.
   */
  private List<BindingRegistration> speedAccelerationBindingRegistrations =
      new ArrayList<BindingRegistration> ();

  /* Views. */
  private JTextField accelerationField;
  private JPanel changeablePanel;
  private JTextField itemThicknessField;
  private JCheckBox sequenceActionCheckBox;
  private JCheckBox sequenceAfterEndCheckBox;
  private JTextField speedField;

  /**
   * Upper limit of the item thickness range, checked against the field text; the error message
   * quotes it with the millimetre unit text.
   */
  private static final double MAXIMUM_THICKNESS = 3000.0;
  private TextResource textResource;
  /**
   * Built in bindNumberPickers; it marks errors on the thickness field and also decides in
   * parseThicknessValue whether a value is stored.
   */
  private ValidationStrategy thicknessValidator;

  @Inject
  SeekCardImpl(final ViewContext context, ExpressionField expEditor,
               SpeedValidationStrategyProvider speedValidationStrategyProvider,
               AccelerationValidationStrategyProvider accelerationValidationStrategyProvider,
               DialogCreator dialogCreator) {
    viewContext = context;
    exprEditorField = expEditor;
    textResource = viewContext.getTextResource(TextResource.class);
    this.dialogCreator = dialogCreator;

    // Creates changeablePanel with its CardLayout, which the next lines add to and cast.
    initComponents();

    stackPanel = context.createFormBuilder()
        .headerLabel(context.getTextResource(CommandNamesResource.class).Stack(), SPAN_3_COLUMNS).end().spacer().end(3)
          .description(ProgramImageResource.stacking(), textResource.stackingDescription(),
              INDENT, SPAN_3_COLUMNS, SPAN_12_ROWS).end(12)
        .getPanel();

    changeablePanel.add(stackPanel, "stack");

    destackPanel = context.createFormBuilder()
        .headerLabel(context.getTextResource(CommandNamesResource.class).Destack(), SPAN_3_COLUMNS).end().spacer().end(3)
          .description(ProgramImageResource.destacking(), textResource.destackingDescription(),
              INDENT, SPAN_3_COLUMNS, SPAN_12_ROWS).end(12)
        .getPanel();
    changeablePanel.add(destackPanel, "destack");
    // The cast holds because initComponents gave changeablePanel a CardLayout. "stack" is shown
    // until updateCard sees the node's real type.
    topPanelLayout = (CardLayout) changeablePanel.getLayout();
    topPanelLayout.show(changeablePanel, "stack");

    this.speedValidationStrategyProvider = speedValidationStrategyProvider;
    this.accelerationValidationStrategyProvider = accelerationValidationStrategyProvider;
    bindNumberPickers();

    // Runs last because it needs stackPanel and destackPanel to exist.
    assignHelpIds();
  }

  private void bindNumberPickers() {
    thicknessValidator = ValidationFactory.getRangeValidator(0.0, MAXIMUM_THICKNESS,
          viewContext.getTextResource(TextResource.class).valueOutOfRange(0.0, Units.getText().unitMm(), MAXIMUM_THICKNESS));

    NumberFieldUtils.bindNumberPicker(itemThicknessField, new CompletedListener() {
        // Cancel does nothing, so the node keeps its previous value.
        public void requestCancel() {}
        public void requestApply() { parseThicknessValue(); } }, Mode.PositiveNumbers);

    // Bound once for the card's lifetime, unlike the speed and acceleration validators, which are
    // rebound on each refresh.
    NumberFieldUtils.bindErrorValidator(itemThicknessField, thicknessValidator);

    NumberFieldUtils.bindNumberPicker(speedField, new CompletedListener() {
      public void requestCancel() {}
      public void requestApply() { SpeedFieldParser.parse(speedField, (SpeedValueNode) getNode()); }
    }, Mode.PositiveNumbers);

    NumberFieldUtils.bindNumberPicker(accelerationField, new CompletedListener() {
      public void requestCancel() {}
      public void requestApply() {AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode) getNode()); }
    },Mode.PositiveNumbers);
  }

  private void assignHelpIds() {
    viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_seek");
    viewContext.getHelpIdAssigner().assignHelpId(stackPanel, "gui:command_stack");
    viewContext.getHelpIdAssigner().assignHelpId(destackPanel, "gui:command_destack");
  }

  /**
   * Pulls every value from the current StackNode into the fields. It must run whenever the node or
   * its values change; the reset and check-box handlers call it for that reason.
   */
  @Override
  protected void updateCard() {
    StackNode node = (StackNode) getNode();

    // A type other than STACK or DESTACK leaves whichever panel was shown before.
    if (node.getType() == StackNode.Type.STACK)
      topPanelLayout.show(changeablePanel, "stack");
    else if (node.getType() == StackNode.Type.DESTACK)
      topPanelLayout.show(changeablePanel, "destack");

    exprEditorField.setNodeWithExpression(node);
    SpeedFieldParser.update(speedField, node);
    AccelerationFieldParser.update(accelerationField, node);
    // The node stores thickness in metres and the field shows it in display units;
    // parseThicknessValue converts back with Units.convert_to_m.
    itemThicknessField.setText(Units.convert_from_m(node.getItemThickness()));

    // setSelected fires the item listener only when the state actually changes. The listener
    // writes the same value back to the node and calls updateCard again; that second pass finds
    // the boxes already matching, so no further event follows.
    sequenceActionCheckBox.setSelected(node.getHasBeforeStartSequence());
    sequenceAfterEndCheckBox.setSelected(node.getHasAfterEndSequence());

    // Removing the previous bindings first ensures only one speed validator and one acceleration
    // validator is active after each refresh.
    for (BindingRegistration registration : speedAccelerationBindingRegistrations) {
      registration.removeRegistration();
    }
    speedAccelerationBindingRegistrations.clear();

    // Cartesian motion checks the fields against the Cartesian limit validators; any other motion
    // uses the joint speed and joint acceleration limits.
    if (node.isCartesianMotion()) {
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField,
          speedValidationStrategyProvider.getCartesianJointSpeedLimitValidator()));
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField,
          accelerationValidationStrategyProvider.getCartesianJointAccelerationLimitValidator()));
    } else {
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(speedField, speedValidationStrategyProvider.getJointSpeedLimitValidator()));
      speedAccelerationBindingRegistrations.add(NumberFieldUtils.bindErrorValidator(accelerationField, accelerationValidationStrategyProvider.getJointAccelerationLimitValidator()));
    }
  }

  /**
   * Parse item thickness from text, verify its value against limits and store it on the
   * current program node, or show an error dialog.
   */
  private void parseThicknessValue() {
    // Validation runs on the raw field text. A value outside 0 to 3000, for example 3500, shows
    // the parse-error dialog and leaves the node's thickness unchanged; a valid value is converted
    // to metres and stored.
    if (thicknessValidator.isValid(itemThicknessField.getText())) {
      double thickness = Units.convert_to_m( itemThicknessField.getText());
      ((StackNode)getNode()).setItemThickness(thickness);
    } else
      dialogCreator.showErrorDialog(new ErrorMessage(textResource.errorParseerror(),
          thicknessValidator.getErrorMessage(itemThicknessField.getText()), ""), null);
  }

  /**
   * Reset to default values.
   *
   */
  private void resetToDefaultsButtonActionPerformed() {
    ((StackNode)getNode()).resetToDefaults();
    // Refreshes every field from the node, which now holds its default values.
    updateCard();
  }

  /**
   * Called whenever the sequence before start check box changes.
  */
  private void sequenceActionCheckBoxItemStateChanged(ItemEvent evt) {
    ((StackNode)getNode()).setHasBeforeStartSequence(evt.getStateChange() == ItemEvent.SELECTED);
    // Refreshes the card so it reflects the node after the flag change.
    updateCard();
  }

  /**
   * Called whenever the sequence after end check box changes.
  */
  private void sequenceAfterEndCheckBoxItemStateChanged(ItemEvent evt) {
    ((StackNode)getNode()).setHasAfterEndSequence(evt.getStateChange() == ItemEvent.SELECTED);
    // Same refresh as for the before-start box, here after the after-end flag changed.
    updateCard();
  }

  /**
   * Builds the static layout. changeablePanel, with the description cards, fills the centre of the
   * card. alwaysPresentPanel sits at the bottom, with the expression panel on top and bottomPart
   * beneath it. bottomPart puts the shared-parameter grid on the east side and the item panel in
   * the centre. Only the fields kept as members are touched after construction.
   */
  private void initComponents() {
    TextResource textResource = viewContext.getTextResource(TextResource.class);

    changeablePanel = new JPanel();
    JPanel alwaysPresentPanel = new JPanel();
    JPanel expressionPanel = new JPanel();
    JPanel expressionLabelPanel = new JPanel();
    JLabel expressionLabel = new JLabel();
    JPanel expressionFieldPanel = new JPanel();
    // Alias of the injected expression field, so the listener, alignment and size set below apply
    // to that shared instance.
    JTextField expressionTextField = exprEditorField;
    JPanel bottomPart = new JPanel();
    JPanel gridbagPanel = new JPanel();
    JLabel speedLabel = new JLabel();
    speedField = new JTextField();
    speedField.setFocusable(false);
    JLabel speedUnit = new JLabel();
    JLabel accelerationLabel = new JLabel();
    accelerationField = new JTextField();
    accelerationField.setFocusable(false);
    JLabel accelerationUnit = new JLabel();
    JButton resetToDefaultsButton = new JButton();
    JPanel itemPanel = new JPanel();
    JPanel itemThicknessPanel = new JPanel();
    itemThicknessField = new JTextField();
    itemThicknessField.setFocusable(false);
    JLabel itemThicknessUnit = new JLabel();
    JPanel sequencePanel = new JPanel();
    sequenceActionCheckBox = new JCheckBox();
    sequenceAfterEndCheckBox = new JCheckBox();

    setLayout(new BorderLayout());

    changeablePanel.setLayout(new CardLayout());

    add(changeablePanel, BorderLayout.CENTER);

    alwaysPresentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    alwaysPresentPanel.setLayout(new BorderLayout());

    expressionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 25, 5));
    expressionPanel.setLayout(new BorderLayout());

    expressionLabelPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    expressionLabel.setText(textResource.specifyWhenTheNextStackPositionIsReached());
    expressionLabelPanel.add(expressionLabel);

    expressionPanel.add(expressionLabelPanel, BorderLayout.NORTH);

    expressionFieldPanel.setLayout(new BorderLayout());


    // An action event on the expression field, such as pressing Enter, tells the node its text has
    // changed.
    expressionTextField.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            ((StackNode)getNode()).textHasChanged();
          }
        });
    expressionTextField.setHorizontalAlignment(JTextField.CENTER);

    expressionTextField.setPreferredSize(new Dimension(300, 28));
    expressionFieldPanel.add(expressionTextField, BorderLayout.CENTER);

    expressionPanel.add(expressionFieldPanel, BorderLayout.CENTER);

    alwaysPresentPanel.add(expressionPanel, BorderLayout.NORTH);

    bottomPart.setLayout(new BorderLayout(5, 5));
    gridbagPanel.setBorder(BorderFactory.createTitledBorder(textResource.sharedParameters()));

    gridbagPanel.setMinimumSize(new Dimension(348, 98));
    gridbagPanel.setLayout(new GridBagLayout());

    speedLabel.setText(textResource.toolSpeed());
    // Grid layout: row 1 holds the speed label, field and unit in columns 0 to 2; row 2 holds the
    // acceleration row; row 3 holds the reset button across columns 0 and 1.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridbagPanel.add(speedLabel, gridBagConstraints);


    speedField.setHorizontalAlignment(JTextField.TRAILING);
    // Placeholder text only; updateCard overwrites it from the node.
    speedField.setText("0.000");
    speedField.setPreferredSize(new Dimension(80, 27));
    // Losing focus parses the text into the node, the same path the speed picker's apply uses.
    speedField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        speedFieldFocusLost();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(speedField, gridBagConstraints);

    speedUnit.setText(Units.getText().unitMmS());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(speedUnit, gridBagConstraints);

    accelerationLabel.setText(textResource.toolAcceleration());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridbagPanel.add(accelerationLabel, gridBagConstraints);


    accelerationField.setHorizontalAlignment(JTextField.TRAILING);
    accelerationField.setText("0.000");
    accelerationField.setPreferredSize(new Dimension(80, 27));
    // Losing focus parses the acceleration text into the node, the same path the acceleration
    // picker's apply uses.
    accelerationField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        accelerationFieldFocusLost();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(accelerationField, gridBagConstraints);

    accelerationUnit.setText(Units.getText().unitMmS2());
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.insets = new Insets(0, 5, 0, 0);
    gridbagPanel.add(accelerationUnit, gridBagConstraints);

    resetToDefaultsButton.setText(textResource.resetToDefaults());
    // Resetting writes the node's defaults and then refreshes all fields through updateCard.
    resetToDefaultsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        resetToDefaultsButtonActionPerformed();
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    // Spans the label and field columns so the button sits under both rows of inputs.
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    gridBagConstraints.insets = new Insets(10, 0, 0, 0);
    gridbagPanel.add(resetToDefaultsButton, gridBagConstraints);


    bottomPart.add(gridbagPanel, BorderLayout.EAST);

    itemPanel.setLayout(new BorderLayout());

    itemThicknessPanel.setBorder(BorderFactory.createTitledBorder(textResource.itemThikness()));

    itemThicknessField.setHorizontalAlignment(JTextField.TRAILING);
    itemThicknessField.setText("0.000");
    itemThicknessField.setPreferredSize(new Dimension(80, 28));
    // Losing focus runs the same range check and error dialog as the thickness picker's apply.
    itemThicknessField.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent evt) {
        itemThicknessFieldFocusLost();
      }
    });

    itemThicknessPanel.add(itemThicknessField);

    itemThicknessUnit.setText(Units.getText().unitMm());
    itemThicknessPanel.add(itemThicknessUnit);

    itemPanel.add(itemThicknessPanel, BorderLayout.CENTER);

    sequencePanel.setLayout(new BoxLayout(sequencePanel, BoxLayout.PAGE_AXIS));

    sequenceActionCheckBox.setText(textResource.sequenceBeforeStart());
    // Every change of the box is written to the node as a boolean: SELECTED becomes true and
    // DESELECTED becomes false.
    sequenceActionCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        sequenceActionCheckBoxItemStateChanged(evt);
      }
    });

    sequencePanel.add(sequenceActionCheckBox);

    sequenceAfterEndCheckBox.setText(textResource.sequenceAfterEnd());
    sequenceAfterEndCheckBox.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent evt) {
        sequenceAfterEndCheckBoxItemStateChanged(evt);
      }
    });

    sequencePanel.add(sequenceAfterEndCheckBox);

    itemPanel.add(sequencePanel, BorderLayout.SOUTH);

    bottomPart.add(itemPanel, BorderLayout.CENTER);

    alwaysPresentPanel.add(bottomPart, BorderLayout.CENTER);

    add(alwaysPresentPanel, BorderLayout.SOUTH);

  }

  /**
   * Shares parseThicknessValue with the picker apply, so both paths validate and report errors in
   * the same way.
   */
  private void itemThicknessFieldFocusLost() {
    parseThicknessValue();
  }

  /**
   * Called when the speed field loses focus.
   *
   */
  private void speedFieldFocusLost() {
    // The cast requires the current node to be a SpeedValueNode; updateCard treats the same node
    // as a StackNode.
    SpeedFieldParser.parse(speedField, (SpeedValueNode) getNode());
  }

  private void accelerationFieldFocusLost() {
    // The cast requires the current node to be an AccelerationValueNode, as in the acceleration
    // picker's apply callback.
    AccelerationFieldParser.parse(accelerationField, (AccelerationValueNode) getNode());
  }
}
