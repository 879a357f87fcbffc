/*
 * A Swing card for choosing how a waypoint's motion is set: shared parameters, its own speed and
 * acceleration, or a fixed time to the next motion. enter stores the PositionNode and calls
 * updateCard, which copies the node's mode, time, units, labels, validators and enabled states
 * into the widgets. The radio button listeners write the chosen mode back to the node, refresh the
 * execution flow and run updateCard again. The field actions pass their values to the speed and
 * acceleration parsers or to the node's next-motion time. initComponents must have built every
 * widget before updateCard runs, and a node must be set before any listener or field action fires.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.util.logging.Log;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.WaypointCard;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.PositionNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ItemEvent;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

class AdvancedPositionOptionsPanel extends CardPanel {
    private final ViewContext viewContext;
    private JLabel accelerationLabel;
    private JRadioButton sharedRadioButton;
    private JRadioButton speedAccelerationRadioButton;
    private JRadioButton timeRadioButton;
    private NumberField accelerationField;
    private NumberField speedField;
    private NumberField timeField;
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    /**
     * Stays null until enter gets a PositionNode or setPositionNode is called. updateCard logs an
     * error while it is null, but the listeners and field actions use it without checking, so they
     * need a node first.
     */
    private PositionNode positionNode = null;

    @CompoundProgramChange
    @Override
    public void enter(Object generator) {
        super.enter(generator);
        // Any other generator leaves the previous node in place, so updateCard refreshes against
        // that old node, or logs if none was ever set.
        if (generator instanceof PositionNode) {
            this.positionNode = (PositionNode)generator;
        }
        updateCard();
    }

    public void updateCard() {

        /*
         * Sets fields/radio buttons up with relevant
         * values once the Card is populated
         */
        if(positionNode != null && positionNode.getMotionDefiningNode() != null){
            // Shared parameters take precedence over time. A process move node that uses
            // next-motion time still shows the shared option, because time can't be chosen for
            // that kind of node.
            if(positionNode.isUsingSharedParameters()) {
                sharedRadioButton.setSelected(true);
            } else if (positionNode.isUsingNextMotionTime()) {
                if (positionNode.isProcessMoveNode()) {
                    sharedRadioButton.setSelected(true);
                } else {
                    timeRadioButton.setSelected(true);
                }
            } else {
                speedAccelerationRadioButton.setSelected(true);
            }

            // The stored time is written even when time mode isn't selected, so switching to time
            // shows the node's existing value.
            timeField.setValue(positionNode.getNextMotionTime());
            // This enables both time widgets for ordinary nodes. The block below then disables
            // them again for circle-defining nodes, and the enabling step after it limits the
            // field to the selected mode.
            setTimeVisibility();
            final TextResource textResource = viewContext.getTextResource(TextResource.class);
            // Cartesian motion uses tool labels, mm/s units and Cartesian limit validators.
            // Otherwise the card uses joint labels, deg/s units and joint limit validators, so
            // units and limits always change together.
            if (positionNode.isCartesianMotion()) {
                speedAccelerationRadioButton.setText(textResource.toolSpeed());
                speedField.setUnit(Units.getText().unitMmS());
                speedField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());
                accelerationLabel.setText(textResource.toolAcceleration());
                accelerationField.setUnit(Units.getText().unitMmS2());
                accelerationField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator());
            } else {
                speedAccelerationRadioButton.setText(textResource.jointSpeed());
                speedField.setUnit(Units.getText().unitDegS());
                speedField.setErrorValidationStrategy(validationStrategyProvider.getJointSpeedLimitValidator());
                accelerationLabel.setText(textResource.jointAcceleration());
                accelerationField.setUnit(Units.getText().unitDegS2());
                accelerationField.setErrorValidationStrategy(validationStrategyProvider.getJointAccelerationLimitValidator());
            }

            if (positionNode.isProcessMoveNode() || positionNode.isCircleDefiningNode()) {
                timeRadioButton.setEnabled(false);
                timeField.setEnabled(false);
            } else {
                timeRadioButton.setEnabled(true);
            }
            // Only the selected mode's fields can be edited. For example, with shared selected,
            // the time, speed and acceleration fields are all disabled.
            timeField.setEnabled(timeRadioButton.isSelected());
            speedField.setEnabled(speedAccelerationRadioButton.isSelected());
            accelerationField.setEnabled(speedAccelerationRadioButton.isSelected());

            // The parsers fill the fields from the node after the units and validators above are
            // set.
            SpeedFieldParser.update(speedField, positionNode);
            AccelerationFieldParser.update(accelerationField, positionNode);
        } else {
            Log.error("You must set a positionNode in AdvancedPositionOptionsPanel.");
        }
    }

    @Inject
    public AdvancedPositionOptionsPanel(ViewContext viewContext,
                                        WaypointNodeValidationStrategyProvider validationStrategyProvider) {
        this.viewContext = viewContext;
        this.validationStrategyProvider = validationStrategyProvider;
        // The widgets must exist before enter or updateCard can be called.
        initComponents();
    }

    private void setTimeVisibility() {
        if (positionNode == null || positionNode.isProcessMoveNode()) {
            timeField.setEnabled(false);
            timeRadioButton.setEnabled(false);
        } else {
            timeField.setEnabled(true);
            timeRadioButton.setEnabled(true);
        }
    }

    /**
     * Passed to the time converter so that time values use seconds.
     */
    public final static boolean FORCE_SI_UNITS = true;
    private void initComponents() {
        final TextResource textResource = viewContext.getTextResource(TextResource.class);
        final WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        // Each field's action writes its value back to the node through the matching handler.
        timeField = widgetFactory.createNumberField(evt -> timeFieldActionPerformed());
        timeField.setValueConverter(UnitsValueConverterFactory.getTimeConverter(FORCE_SI_UNITS));
        speedField = widgetFactory.createNumberField(evt -> speedFieldActionPerformed());
        speedField.setName(WaypointCard.SPEED_FIELD);
        // Rounds half-even to one decimal, so 12.25 shows as 12.2 and 12.75 as 12.8.
        speedField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));
        accelerationField = widgetFactory.createNumberField(evt -> accelerationFieldActionPerformed());
        accelerationField.setName(WaypointCard.ACCELERATION_FIELD);
        accelerationField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));
        sharedRadioButton = new JRadioButton(textResource.useSharedParameters());
        timeRadioButton = new JRadioButton(textResource.Time());
        speedAccelerationRadioButton = new JRadioButton(textResource.toolSpeed());
        accelerationLabel = new JLabel(textResource.toolAcceleration());
        // A 36-pixel left inset indents the acceleration label beneath the speed radio button's
        // text.
        accelerationLabel.setBorder(BorderFactory.createEmptyBorder(0, 36, 0, 0));
        // Builds four rows: the shared option across both columns, then speed, acceleration and
        // time, each paired with its field.
        viewContext.createFormBuilder()
                .component(sharedRadioButton, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .end()
                .component(speedAccelerationRadioButton)
                .component(speedField)
                .end()
                .component(accelerationLabel)
                .component(accelerationField)
                .end()
                .component(timeRadioButton)
                .component(timeField)
                .end()
                .end()
                .groupColumns(2)
                .setOnPanel(this);
        // These are starting values shown before a node is entered. updateCard and the parsers
        // replace them with the node's values.
        timeField.setValue(Time.ZERO);
        // The "0.0" pattern always shows one decimal, so 2 seconds appears as 2.0.
        timeField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0"));
        timeField.setName(WaypointCard.TIME_FIELD);
        speedField.setText("50.0");
        speedField.setName(WaypointCard.SPEED_FIELD);
        accelerationField.setText("500.0");
        accelerationField.setName(WaypointCard.ACCELERATION_FIELD);
        timeField.setUnitWidth(55);
        speedField.setUnitWidth(55);
        accelerationField.setUnitWidth(55);
        timeField.setUnit(Units.getText().unitS());
        speedField.setUnit(Units.getText().unitMmS());
        accelerationField.setUnit(Units.getText().unitMmS2());
        // The group keeps exactly one option selected. Changing the choice fires DESELECTED on the
        // old button and SELECTED on the new one.
        ButtonGroup speedTimeButtonGroup = new ButtonGroup();
        speedTimeButtonGroup.add(sharedRadioButton);
        sharedRadioButton.setName(WaypointCard.SHARED_PARAMETERS_OPTION);
        sharedRadioButton.addItemListener(this::fireUseSharedParameters);
        speedTimeButtonGroup.add(timeRadioButton);
        timeRadioButton.setName(WaypointCard.TIME_OPTION);
        timeRadioButton.addItemListener(this::fireTimeUsed);
        speedTimeButtonGroup.add(speedAccelerationRadioButton);
        speedAccelerationRadioButton.setName(WaypointCard.SPEED_AND_ACCELERATION_OPTION);
        speedAccelerationRadioButton.addItemListener(this::fireSpeedAndAccelerationUsed);
        timeField.setMode(Mode.PositiveNumbers);
        timeField.setErrorValidationStrategy(validationStrategyProvider.getTimeValidator());
        // The restriction text shows a maximum of six hours, which is 21600 seconds.
        timeField.setRestrictionsText(textResource.maximumNumericValue(TimeUnit.HOURS.toSeconds(6), Units.getText().unitSeconds()));
        speedField.setMode(Mode.PositiveNumbers);
        accelerationField.setMode(Mode.PositiveNumbers);
        setBorder(BorderFactory.createEmptyBorder());
    }

    @CompoundProgramChange
    void fireUseSharedParameters(ItemEvent evt) {
        // updateCard calls setSelected, which can fire this listener again. Selecting a button
        // that is already selected fires no event in Swing, so this re-entry stops after one pass.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            positionNode.setUsingSharedParameters();
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            updateCard();
        }
    }

    @CompoundProgramChange
    void fireSpeedAndAccelerationUsed(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // This switches the node to individual speed and acceleration. The execution flow is
            // refreshed before updateCard re-enables the speed and acceleration fields.
            positionNode.setUsingIndividualParameters();
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            updateCard();
        }
    }

    @CompoundProgramChange
    void fireTimeUsed(ItemEvent evt) {
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            positionNode.setUsingNextMotionTime();
            UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
            updateCard();
        }
    }

    @CompoundProgramChange
    void accelerationFieldActionPerformed() {
        // The parser reads the field and applies the value to the node, so the unit set by
        // updateCard must match the node's motion type.
        AccelerationFieldParser.parse(accelerationField, positionNode);
    }

    @CompoundProgramChange
    void speedFieldActionPerformed() {
        SpeedFieldParser.parse(speedField, positionNode);
    }

    @CompoundProgramChange
    void timeFieldActionPerformed() {
        parseTimeValue();
    }

    private void parseTimeValue(){
        // The cast relies on the time converter set in initComponents returning a Time.
        Time value = (Time) timeField.getValue();
        positionNode.setNextMotionTime(value);
        // The execution flow is refreshed because the new time changes how this node runs.
        UpdateExecutionFlowComponent.updateExecutionFlow(positionNode);
    }

    /**
     * This only stores the node. Call updateCard or enter afterwards so the widgets show its
     * state.
     */
    public void setPositionNode(PositionNode positionNode) {
        this.positionNode = positionNode;
    }

}
