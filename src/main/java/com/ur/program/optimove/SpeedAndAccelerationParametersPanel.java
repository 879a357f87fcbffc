/*
 * Lays out a speed field and an acceleration field, each with its label, for an OptiMove node.
 * setOptiMoveNode hands the node to both fields and refreshes them; until then the node is null
 * and updateCard does nothing.
 */
package com.ur.program.optimove;

import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.program.OptiMoveNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class SpeedAndAccelerationParametersPanel extends JPanel {

    private OptiMoveNode optiMoveNode;
    private final ViewContext viewContext;
    private final AccelerationField accelerationField;
    private final SpeedField speedField;

    /**
     * Both fields are built from the same validation provider before initComponents places their
     * label and input components.
     */
    @Inject
    SpeedAndAccelerationParametersPanel(final ViewContext viewContext,
                                        final WaypointNodeValidationStrategyProvider waypointNodeValidationStrategyProvider) {
        this.optiMoveNode = null;
        this.viewContext = viewContext;
        this.accelerationField = new AccelerationField(viewContext, waypointNodeValidationStrategyProvider);
        this.speedField = new SpeedField(viewContext, waypointNodeValidationStrategyProvider);
        initComponents();
    }

    private void initComponents() {

        viewContext.createFormBuilder()
                .component(speedField.label, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .component(speedField.speed, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .component(accelerationField.label, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end()
                .component(accelerationField.acceleration, FormBuilder.PanelConstraints.SPAN_6_COLUMNS).end(4)
                .setOnPanel(this);

        setBorder(BorderFactory.createEmptyBorder(-1, -5, 0, 0));
    }

    /**
     * The node reaches both fields before updateCard, so they refresh against the new node.
     */
    public void setOptiMoveNode(final OptiMoveNode optiMoveNode) {
        this.optiMoveNode = optiMoveNode;
        this.accelerationField.setOptiMoveNode(optiMoveNode);
        this.speedField.setOptiMoveNode(optiMoveNode);
        this.updateCard();
    }

    public void updateCard() {

        if (optiMoveNode == null) {
            return;
        }

        speedField.updateField();
        accelerationField.updateField();

    }

    /**
     * Renames only the speed and acceleration inputs, not their labels.
     */
    public void setNames(final String speedName, final String accelerationName) {
        speedField.speed.setName(speedName);
        accelerationField.acceleration.setName(accelerationName);
    }
}
