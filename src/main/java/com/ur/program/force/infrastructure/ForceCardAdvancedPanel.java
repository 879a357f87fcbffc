/*
 * Edits a ForceNode's six-axis wrench, its per-axis force-control selection and its per-axis
 * limits through a grid of check boxes and number fields. enter binds the node and calls
 * updateAllValues, which copies node values into the fields while the updating flag makes check
 * box handlers return early. Each field's action listener passes its index and text to useValue:
 * indices 0-5 for the wrench, 6-11 for limits. Each check box writes the selection, re-enables its
 * row and swaps the validator on its limit field. The listeners dereference node, so enter must
 * run before any field or check box event is handled.
 */
package com.ur.program.force.infrastructure;

import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.PrimitiveUtils;
import com.ur.monitor.model.Vector3;
import com.ur.polyscope.viewfacade.lang.URMath;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.help.HelpIdAssigner;
import com.ur.swing.i18n.UnitsResource;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.swing.HTML;
import com.ur.view.polyscope.program.ForceType;

import gui.program.ForceNode;
import gui.program.validation.ForceNodeValidationStrategyProvider;

import java.awt.Color;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ForceCardAdvancedPanel extends CardPanel {

    /**
     * Every array below holds 2 * DIMENSIONS entries, translational axes first and rotational ones
     * after; fixed indices in this class, such as the offset 6, expect that count to be 6.
     */
    private static final int DIMENSIONS = Vector3.Axis.values().length;

    /**
     * Entry i selected means axis i is force controlled, stored in the node as selection value 1.
     */
    private final JCheckBox[] checkBoxes = new JCheckBox[2 * DIMENSIONS];
    /**
     * Indices 0-2 hold translational limits and 3-5 rotational ones; their listeners report index
     * i + 6 to useValue.
     */
    protected final NumberField[] limitsTextFields = new NumberField[2 * DIMENSIONS];
    private final NumberField[] forceValueTextFields = new NumberField[2 * DIMENSIONS];
    private ForceNode node;
    private final ViewContext viewContext;
    private final ForceNodeValidationStrategyProvider validationStrategyProvider;
    /**
     * While true, selectionCheckBoxActionPerformed returns at once, so no selection is written
     * back to the node during a refresh.
     */
    private boolean updating = false;

    private JLabel forceLabel;
    private JLabel limitsLabel;

    public ForceCardAdvancedPanel(ViewContext viewContext,
                                  ForceNodeValidationStrategyProvider validationStrategyProvider) {
        this.viewContext = viewContext;
        this.validationStrategyProvider = validationStrategyProvider;

        initComponents();
        // Must come after initComponents, because the labels it tags are created there.
        assignHelp(viewContext.getHelpIdAssigner());
    }

    private void assignHelp(HelpIdAssigner helpIdAssigner) {
        helpIdAssigner.assignHelpId(forceLabel, "gui:force_value_selection");
        helpIdAssigner.assignHelpId(limitsLabel, "gui:force_mode_limits");
    }

    /**
     * Set the entered value received from the UI in the ForceNode
     * <p/> The index is the index of the text fields list. Full list: Force in X-Y-Z, Torque around X-Y-Z, Speed limit X-Y-Z, Rotation limit around X-Y-Z.
     * The index can therefore be used to direct the execution to the correct case.
     */
    private void useValue(int index, String value) {
        // An empty field leaves the node unchanged.
        if (value.isEmpty()) {
            return;
        }
        // Indices 0-5 come from the force and torque fields, 6-11 from the limit fields; any other
        // index is ignored.
        if (index >= 0 && index <= 5) {
            try {
                if (index <= 2) {
                    // Indices 0-2 are forces, converted from the user unit to newtons; 3-5 are
                    // torques, converted to newton metres. The field index is also the wrench
                    // component index.
                    node.setWrench(index, Units.convert_to_N(value));
                } else {
                    node.setWrench(index, Units.convert_to_Nm(value));
                }
            } catch (NumberFormatException e) {
                // Parsing failed. We simply ignore it, but it must not break the application.
            }
        } else if (index >= 6 && index <= 11) {
            try {
                double newVal = PrimitiveUtils.parseDouble(value);
                // Negative limits are clamped to zero before conversion.
                if (newVal < 0.0) {
                    newVal = 0.0;
                }

                // Indices 6-8 are lengths, converted to metres; 9-11 are entered in degrees and
                // turned into radians, so 90 becomes about 1.5708.
                if (index <= 8) {
                    newVal = Units.convert_to_m(newVal);
                } else {
                    newVal *= Math.PI / 180.0d;
                }

                // Subtracting 6 gives the axis 0-5. The same field feeds the force-control speed
                // limit when that axis is selected and the motion-control error limit when it is
                // not, so the check box state decides which node value changes.
                boolean forceControlledParameter = node.getSelection(index - 6) == 1;
                if (forceControlledParameter) {
                    node.setForceControlSpeedLimit(index - 6, newVal);
                } else {
                    node.setMotionControlErrorLimit(index - 6, newVal);
                }
            } catch (NumberFormatException e) {
                //Parsing failed. We simply ignore it, but it must not break the application.
            }
        }
    }

    @Override
    public void enter(Object o) {
        // The argument must be a ForceNode, or the cast throws ClassCastException.
        node = (ForceNode) o;
        updateAllValues();
    }

    /**
     * Update all values in the force node edit panel using the force node object set on the panel
     */
    private void updateAllValues() {
        updating = true;

        // Wrench entries 0-2 are in newtons and 3-5 in newton metres; each is converted to the
        // user's unit for display.
        double[] wrench = node.getWrenchVector();
        forceValueTextFields[0].setText(Units.convert_from_N(wrench[0]));
        forceValueTextFields[1].setText(Units.convert_from_N(wrench[1]));
        forceValueTextFields[2].setText(Units.convert_from_N(wrench[2]));
        forceValueTextFields[3].setText(Units.convert_from_Nm(wrench[3]));
        forceValueTextFields[4].setText(Units.convert_from_Nm(wrench[4]));
        forceValueTextFields[5].setText(Units.convert_from_Nm(wrench[5]));

        int[] selectionVector = node.getSelectionVector();
        UnitsResource text = Units.getText();
        // Assumes the selection vector has no more than 2 * DIMENSIONS entries, since it indexes
        // the check box and field arrays.
        for (int i = 0; i < selectionVector.length; i++) {
            boolean forceSelected = selectionVector[i] == 1;
            checkBoxes[i].setSelected(forceSelected);
            updateEnablement(i);

            // Every axis's limit field is filled from the force-control speed limits, whether or
            // not the axis is selected.
            double limit = node.getForceControlSpeedLimits()[i];
            setLimitTextForFieldIndex(i, limit);

            // Replaces the mm and degree units set in initComponents with mm/s and deg/s.
            limitsTextFields[i].setUnit(i < DIMENSIONS ? text.unitMmS() : text.unitDegS());
        }

        // Runs after the selection is read, because each limit field's validator depends on
        // whether its axis is force controlled.
        updateValidatorForAllLimitsFields();

        // In MOTION mode the X row is cleared and its check box is unselected in the view only.
        // The node's selection value is not changed here.
        if (node.getForceType() == ForceType.MOTION) {
            //X axis cannot be force controlled in motion mode.
            forceValueTextFields[0].setEnabled(false);
            forceValueTextFields[0].setText("0.0");
            limitsTextFields[0].setEnabled(false);
            checkBoxes[0].setEnabled(false);
            checkBoxes[0].setSelected(false);
        } else {
            forceValueTextFields[0].setEnabled(true);
            limitsTextFields[0].setEnabled(true);
            checkBoxes[0].setEnabled(true);
        }

        // Only the three force fields get a fresh validator; the torque fields keep the ones set
        // in initComponents.
        updateForceValidator(forceValueTextFields[0]);
        updateForceValidator(forceValueTextFields[1]);
        updateForceValidator(forceValueTextFields[2]);

        // Reapplies enablement from the final check box states. This overrides the enabling in the
        // non-MOTION branch when X is unselected, and keeps the X row disabled in MOTION mode.
        for (int i = 0; i < (2 * DIMENSIONS); i++) {
            updateEnablement(i);
        }

        updating = false;
    }

    /**
     * True for indices DIMENSIONS and up, that is, the rotational axes RX, RY and RZ.
     */
    private boolean isRotationalAxis(int index) {
        // Is it a rotational axis or not
        if (index >= DIMENSIONS) {
            return true;
        }
        return false;
    }

    private void updateValidatorForAllLimitsFields() {
        for (int i = 0; i < 2 * DIMENSIONS; i++) {
            limitsTextFields[i].setErrorValidationStrategy(new ValidationStrategy[]{updateValidator(i, isRotationalAxis(i))});
        }
    }

    /**
     * Converts the limit value to the user metrics and rounds it before showing it in the text field at the given index
     */
    private void setLimitTextForFieldIndex(int index, double limit) {
        // Translational limits are converted from metres to the user's length unit with at most
        // three decimals. Commas become dots so Double.valueOf can parse a decimal-comma result
        // such as "12,345", and the value is then rounded to two decimals.
        if (index < DIMENSIONS) {
            String limitConvertedToUserMetric = Units.convert_from_m_max3dec(limit);
            limitConvertedToUserMetric = limitConvertedToUserMetric.replace(",", ".");
            double roundedLimit = URMath.roundUpDouble(Double.valueOf(limitConvertedToUserMetric), 2);
            limitsTextFields[index].setText(String.valueOf(roundedLimit));
        } else {
            // Rotational limits go from radians to degrees with half-even rounding and one or two
            // decimals: 0.5 rad gives 28.64789, shown as "28.65", and pi gives "180.0".
            final DecimalFormat df = DecimalFormatFactory.createHalfEvenDecimalFormat("###.0#");
            limit *= 180.0 / Math.PI;
            limitsTextFields[index].setText(df.format(limit));
        }
    }

    private void updateForceValidator(NumberField textField) {
        textField.setErrorValidationStrategy(new ValidationStrategy[]{validationStrategyProvider.getForceValidator()});
    }

    private void initComponents() {
        // Creates both fields of each row; limit fields get index i + 6 so useValue can tell them
        // from wrench fields.
        for (int i = 0; i < DIMENSIONS * 2; i++) {
            forceValueTextFields[i] = createValueInputField(i);
            forceValueTextFields[i].setText("0");
            forceValueTextFields[i].setMode(Mode.Standard);
            forceValueTextFields[i].setDisabledTextColor(Color.WHITE);
            limitsTextFields[i] = createValueInputField(i + 6); // 6 for one force + torque vector
            limitsTextFields[i].setText("0.0");
            limitsTextFields[i].setMode(Mode.PositiveNumbers);
            limitsTextFields[i].setDisabledTextColor(Color.WHITE);
        }

        // Initial validators: force and torque for the value fields, error-limit and rotation
        // validators for the limit fields, until updateValidator picks per selection.
        AutoCorrectionValidator forceValidator = validationStrategyProvider.getForceValidator();
        forceValueTextFields[0].setErrorValidationStrategy(new ValidationStrategy[]{forceValidator});
        forceValueTextFields[1].setErrorValidationStrategy(new ValidationStrategy[]{forceValidator});
        forceValueTextFields[2].setErrorValidationStrategy(new ValidationStrategy[]{forceValidator});

        AutoCorrectionValidator torqueValidator = validationStrategyProvider.getTorqueValidator();
        forceValueTextFields[3].setErrorValidationStrategy(new ValidationStrategy[]{torqueValidator});
        forceValueTextFields[4].setErrorValidationStrategy(new ValidationStrategy[]{torqueValidator});
        forceValueTextFields[5].setErrorValidationStrategy(new ValidationStrategy[]{torqueValidator});


        AutoCorrectionValidator limitValidator = validationStrategyProvider.getLimitValidator();
        limitsTextFields[0].setErrorValidationStrategy(new ValidationStrategy[]{limitValidator});
        limitsTextFields[1].setErrorValidationStrategy(new ValidationStrategy[]{limitValidator});
        limitsTextFields[2].setErrorValidationStrategy(new ValidationStrategy[]{limitValidator});

        AutoCorrectionValidator rotationValidator = validationStrategyProvider.getRotationValidator();
        limitsTextFields[3].setErrorValidationStrategy(new ValidationStrategy[]{rotationValidator});
        limitsTextFields[4].setErrorValidationStrategy(new ValidationStrategy[]{rotationValidator});
        limitsTextFields[5].setErrorValidationStrategy(new ValidationStrategy[]{rotationValidator});

        // Each listener captures its fixed axis index.
        checkBoxes[0] = new JCheckBox("X");
        checkBoxes[0].addActionListener(evt -> selectionCheckBoxActionPerformed(0));

        checkBoxes[1] = new JCheckBox("Y");
        checkBoxes[1].addActionListener(evt -> selectionCheckBoxActionPerformed(1));

        checkBoxes[2] = new JCheckBox("Z");
        checkBoxes[2].addActionListener(evt -> selectionCheckBoxActionPerformed(2));

        checkBoxes[3] = new JCheckBox("RX");
        checkBoxes[3].addActionListener(evt -> selectionCheckBoxActionPerformed(3));

        checkBoxes[4] = new JCheckBox("RY");
        checkBoxes[4].addActionListener(evt -> selectionCheckBoxActionPerformed(4));

        checkBoxes[5] = new JCheckBox("RZ");
        checkBoxes[5].addActionListener(evt -> selectionCheckBoxActionPerformed(5));

        TextResource resource = viewContext.getTextResource(TextResource.class);
        limitsLabel = new JLabel(HTML.html(resource.speedLimits()));
        forceLabel = new JLabel(HTML.html(resource.Force()));

        forceValueTextFields[0].setUnit(Units.getText().unitN());
        forceValueTextFields[1].setUnit(Units.getText().unitN());
        forceValueTextFields[2].setUnit(Units.getText().unitN());
        forceValueTextFields[3].setUnit(Units.getText().unitNm());
        forceValueTextFields[4].setUnit(Units.getText().unitNm());
        forceValueTextFields[5].setUnit(Units.getText().unitNm());

        // These units are placeholders until updateAllValues sets the per-second units.
        limitsTextFields[0].setUnit(Units.getText().unitMm());
        limitsTextFields[1].setUnit(Units.getText().unitMm());
        limitsTextFields[2].setUnit(Units.getText().unitMm());
        limitsTextFields[3].setUnit(Units.getText().unitDegrees());
        limitsTextFields[4].setUnit(Units.getText().unitDegrees());
        limitsTextFields[5].setUnit(Units.getText().unitDegrees());

        //@formatter:off
        FormBuilder formBuilder = viewContext.createFormBuilder();
        // Lays out a header row with both labels, then one row per axis with check box, value
        // field and limit field.
        JPanel panel = formBuilder
                .spacer()
                .label(forceLabel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .label(limitsLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                .end()
                .component(checkBoxes[0])
                .component(forceValueTextFields[0], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[0], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(checkBoxes[1])
                .component(forceValueTextFields[1], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[1], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(checkBoxes[2])
                .component(forceValueTextFields[2], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[2], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(checkBoxes[3])
                .component(forceValueTextFields[3], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[3], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(checkBoxes[4])
                .component(forceValueTextFields[4], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[4], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(checkBoxes[5])
                .component(forceValueTextFields[5], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(limitsTextFields[5], FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end(2)
                .getPanel();

        panel.setBorder(BorderFactory.createEmptyBorder());

        add(panel);
        setBorder(BorderFactory.createEmptyBorder());
    }

    /**
     * Update a single limitsTextFields enabled status
     *
     * @param index: The index in both the checkBoxes and textFields arrays
     */
    private void updateEnablement(int index) {
        // Both fields of a row follow their check box, so unselected axes cannot be edited.
        boolean enabled = checkBoxes[index].isSelected();

        limitsTextFields[index].setEnabled(enabled);
        forceValueTextFields[index].setEnabled(enabled);
    }


    /**
     * The listener reads the field's text when it fires, so useValue always gets the current
     * entry.
     */
    public NumberField createValueInputField(final int i) {
        final NumberField field = new NumberField();
        field.addActionListener(e -> useValue(i, field.getText()));
        return field;
    }

    /**
     * Updates whether an axis is selected for force control or position control from UI.
     * Is set to 0 if unselected and to 1 if selected.
     *
     * @param index: The index selected by the user. Forcing changes to X,Y,Z,RX,RY,RZ.
     */
    private void selectionCheckBoxActionPerformed(int index) {
        if (updating) {
            return;
        }

        // The node is updated first because updateValidator at the end reads the selection from
        // the node, not from the check box.
        node.setSelection(index, checkBoxes[index].isSelected() ? 1 : 0);
        updateEnablement(index);

        limitsTextFields[index].setErrorValidationStrategy(new ValidationStrategy[]{updateValidator(index, isRotationalAxis(index))});
    }

    /**
     * Returns the validation strategy for the limit text field at the specified index.
     */
    private ValidationStrategy updateValidator(int textFieldIndex, boolean isRotationAxes) {
        // Chooses among four validators: speed validators for force-controlled axes, rotation or
        // limit validators otherwise, split by rotational versus translational axis.
        boolean isForceControlledParameter = node.getSelectionVector()[textFieldIndex] == 1;
        if (isForceControlledParameter) {
            return isRotationAxes ?
                    validationStrategyProvider.getRotationSpeedValidator() :
                    validationStrategyProvider.getLimitSpeedValidator();
        }
        return isRotationAxes ?
                validationStrategyProvider.getRotationValidator() :
                validationStrategyProvider.getLimitValidator();
    }
}
