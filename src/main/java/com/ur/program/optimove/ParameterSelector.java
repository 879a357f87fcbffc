/*
 * Shows a combo box of ParametersType values for a position node and turns the user's pick into a
 * change of the node's parameter mode. Each pick runs a handler that updates the node, refreshes
 * the execution flow and runs the updateCard callback given to the constructor. updateCard works
 * the other way: it chooses the model for the node's move type and selects the node's current type
 * with the updating flag set, so the listener ignores that selection. setPositionNode must come
 * first, since both directions use the node unguarded.
 */
package com.ur.program.optimove;

import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.program.internal.TextResource;
import com.ur.swing.EnumListCellRenderer;
import com.ur.swing.ViewContext;

import gui.commandpanels.WaypointCard;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.ParametersType;
import gui.program.position.PositionNode;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

class ParameterSelector extends JPanel {

    private JComboBox<ParametersType> selector;
    private PositionNode node;
    private final Runnable updateCard;
    /** Set while updateCard selects the node's type, so showing it does not change the node. */
    private boolean updating = false;

    ParameterSelector(ViewContext viewContext, Runnable updateCard) {
        this.updateCard = updateCard;

        TextResource textResource = viewContext.getTextResource(TextResource.class);
        selector = viewContext.createWidgetFactory().createComboBox();
        selector.setRenderer(new ParametersTypeCellRenderer(textResource));
        selector.setModel(new DefaultComboBoxModel<>(ParametersType.values()));
        selector.setSelectedItem(0);
        // Added after the initial selection, so construction runs no handler while node is still
        // null. Later setSelectedItem calls from updateCard reach this listener too, and it ignores
        // them.
        selector.addActionListener(evt -> updateParameterType());
        selector.setName(WaypointCard.SELECT_PARAMETERS_TYPE);
        setLayout(new BorderLayout());
        add(selector);
    }

    public void setPositionNode(PositionNode node) {
        this.node = node;
    }

    @CompoundProgramChange
    private void updateParameterType() {
        // Looks up the handler for the selected type. A selection with no entry in the map,
        // including null, does nothing.
        if (updating) {
            return;
        }
        ParametersType selectedParameterType = (ParametersType) selector.getSelectedItem();

        Map<ParametersType, Runnable> actions = new HashMap<>();
        actions.put(ParametersType.SHARED, this::handleShared);
        actions.put(ParametersType.ABSOLUTE, this::handleAbsolute);
        actions.put(ParametersType.OPTIMOVE, this::handleOptiMove);
        actions.put(ParametersType.TIME, this::handleTime);

        Runnable action = actions.get(selectedParameterType);

        if (action != null) {
            action.run();
        }
    }

    /**
     * OptiMove and absolute both switch the node to its own parameters and differ only in the
     * OptiMove flag.
     */
    private void handleOptiMove() {
        node.setUsingOptiMove(true);
        node.setUsingIndividualParameters();
        UpdateExecutionFlowComponent.updateExecutionFlow(node);
        updateCard.run();
    }

    private void handleAbsolute() {
        node.setUsingOptiMove(false);
        node.setUsingIndividualParameters();
        UpdateExecutionFlowComponent.updateExecutionFlow(node);
        updateCard.run();
    }

    /**
     * A process move whose node uses next-motion time is shown as SHARED, because the process-move
     * model has no time entry. setModel runs first so the chosen type is in the model when it is
     * selected.
     */
    public void updateCard() {
        ParametersType parametersType = ParametersType.getType(node);
        if (node.getMotionDefiningNode().isProcessMove() && node.isUsingNextMotionTime()) {
            parametersType = ParametersType.SHARED;
        }
        setModel();
        updating = true;
        selector.setSelectedItem(parametersType);
        updating = false;
    }

    private void setModel() {
        // Process moves offer no time option; replace the model only when it doesn't match the move type.
        boolean isProcessMove = node.getMotionDefiningNode().isProcessMove();
        // The model counts as including time when its size equals the full value count. For
        // example, a process move with the full list shown gives includesTime true against an
        // expected false, so the list without time is installed.
        boolean includesTime = selector.getModel().getSize() == ParametersType.values().length;
        boolean correctModelShown = includesTime == !isProcessMove;

        if (correctModelShown) {
            return;
        }

        selector.setModel(new DefaultComboBoxModel<>(isProcessMove ? ParametersType.withoutTime() : ParametersType.values()));
    }

    private void handleShared() {
        node.setUsingSharedParameters();
        UpdateExecutionFlowComponent.updateExecutionFlow(node);
        updateCard.run();
    }

    private void handleTime() {
        fireSetNextTime();
    }

    private void fireSetNextTime() {
        node.setUsingNextMotionTime();
        UpdateExecutionFlowComponent.updateExecutionFlow(node);
        updateCard.run();
    }

    /**
     * Builds the display text for every enum value once, in an EnumMap filled by the instance
     * initializer of an anonymous subclass.
     */
    public static class ParametersTypeCellRenderer extends EnumListCellRenderer<ParametersType> {

        public ParametersTypeCellRenderer(TextResource text) {
            super(new EnumMap<ParametersType, String>(ParametersType.class) {{
                Arrays.stream(ParametersType.values())
                    .forEach(each -> {
                        put(each, text.parametersType(each));
                    });
            }});
        }
    }
}
