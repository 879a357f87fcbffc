/*
 * A panel that shows either the absolute speed-and-acceleration parameters or the OptiMove
 * parameters for an OptiMove node, flipping between them with a card layout. setOptiMoveNode
 * passes the node to both sub-panels and must be called before updatePanel or allowOptiMove, which
 * read it. allowOptiMove can only switch OptiMove off, and then flips back to the absolute card.
 * Enablement is applied to the OptiMove panel directly and recursively to the components of the
 * speed panel.
 */
package com.ur.program.optimove;

import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.card.CardLayoutUtil;

import gui.program.OptiMoveNode;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class MotionControlsPanel extends JPanel {

    private static final String OPTIMOVE = "optimove";
    private static final String ABSOLUTE = "absolute";

    private final SpeedAndAccelerationParametersPanel speedAndAccelerationParametersPanel;
    private final OptiMoveParametersPanel optiMoveParametersPanel;

    private final JPanel parametersPanel;
    private OptiMoveNode optiMoveNode;

    public MotionControlsPanel(ViewContext viewContext,
                               final SpeedAndAccelerationParametersPanel speedAndAccelerationParametersPanel,
                               final OptiMoveParametersPanel optiMoveParametersPanel) {
        this.speedAndAccelerationParametersPanel = speedAndAccelerationParametersPanel;
        this.optiMoveParametersPanel = optiMoveParametersPanel;
        // Both parameter panels sit in one card container keyed ABSOLUTE and OPTIMOVE; updatePanel
        // picks between them.
        this.parametersPanel = createIndividualParametersPanel(speedAndAccelerationParametersPanel, optiMoveParametersPanel);
        populatePanel(viewContext, parametersPanel);
    }

    private JPanel createIndividualParametersPanel(SpeedAndAccelerationParametersPanel speedAndAccelerationParametersPanel, OptiMoveParametersPanel optiMoveParametersPanel) {
        JPanel result = new JPanel(new CardLayout());
        result.add(speedAndAccelerationParametersPanel, ABSOLUTE);
        result.add(optiMoveParametersPanel, OPTIMOVE);
        return result;
    }

    private void populatePanel(ViewContext viewContext, JComponent parametersPanel) {
        viewContext.createFormBuilder()
                .component(parametersPanel, FormBuilder.PanelConstraints.SPAN_7_COLUMNS,
                        FormBuilder.PanelConstraints.SPAN_12_ROWS)
                .end(12).setOnPanel(this);
        // The negative left inset shifts the panel 5 pixels left.
        setBorder(BorderFactory.createEmptyBorder(0, -5, 0, 0));
    }

    public void setOptiMoveNode(OptiMoveNode optiMoveNode) {
        this.optiMoveNode = optiMoveNode;
        speedAndAccelerationParametersPanel.setOptiMoveNode(optiMoveNode);
        optiMoveParametersPanel.setOptiMoveNode(optiMoveNode);
    }

    public void updatePanel() {
        boolean usingOptiMove = optiMoveNode.isUsingOptiMove();
        CardLayoutUtil.flipToCard(parametersPanel, usingOptiMove ? OPTIMOVE : ABSOLUTE);
    }

    /**
     * The speed panel's own enabled flag is left alone; only its descendants are toggled.
     */
    public void setPanelEnablement(boolean isEnabled) {
        optiMoveParametersPanel.setEnabled(isEnabled);
        componentsEnablement(speedAndAccelerationParametersPanel.getComponents(), isEnabled);
    }

    private void componentsEnablement(Component[] components, boolean isEnabled) {
        Stream.of(components).forEach(it -> toggleComponentEnablement(it, isEnabled));
    }

    /**
     * Recurses only into nested JPanels, depth first, then sets the component itself, so each
     * JPanel and its children end in the same state.
     */
    private void toggleComponentEnablement(Component component, boolean isEnabled) {
        if (component instanceof JPanel)
            componentsEnablement(((JPanel) component).getComponents(), isEnabled);
        component.setEnabled(isEnabled);
    }

    private void disableOptiMove() {
        optiMoveNode.setUsingOptiMove(false);
        updatePanel();
    }

    /**
     * Passing true never turns OptiMove on. Passing false while the node uses OptiMove clears the
     * flag and flips to the absolute card; otherwise nothing changes.
     */
    public void allowOptiMove(boolean allowed) {
        if (!allowed && optiMoveNode.isUsingOptiMove()) {
            disableOptiMove();
        }
    }
}
