/*
 * Lets a waypoint take its position from a variable chosen in a combo box. updateCard rebuilds the
 * combo model from all program and installation variables, keeping only defined ones, and selects
 * either the node's linked variable or a leading prompt entry. Choosing an entry writes it back to
 * the node as its internal variable, or null when the entry is not a Variable. A warning label is
 * visible only while the selection is an installation variable reference that is neither a pose
 * nor a joint vector.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.resources.ViewImageResource;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;
import com.ur.view.program.CommandPanel;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.position.WaypointNode;
import gui.program.services.GeomFeatureVariable;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class WaypointVariableTypePanel extends CommandPanel<WaypointNode> {
    /**
     * Set as the combo box's component name in the constructor, so the selector can be found by
     * name.
     */
    public static final String VARIABLE_SELECTOR = "variableSelector.WaypointVariableTypePanel";

    private final ViewContext viewContext;
    private final VariableLookupService lookupService;

    private JLabel moveRobotHere;
    private JLabel useVariable;
    private JComboBox variableSelectorComboBox;
    private JLabel warningLabel;

    @Inject
    public WaypointVariableTypePanel(ViewContext viewContext, final VariableLookupService lookupService) {
        super(WaypointNode.class);

        this.viewContext = viewContext;
        this.lookupService = lookupService;

        // Must run first, because setName and finalizeComponents use the components it creates.
        initComponents();
        variableSelectorComboBox.setName(VARIABLE_SELECTOR);

        finalizeComponents();
    }

    private void finalizeComponents() {
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint_variable");
        ComboBoxRenderer.bindRenderer(variableSelectorComboBox, new VariableRenderingStrategy());

        // Starts hidden; updateWarningLabel decides visibility after each model rebuild and each
        // selection.
        warningLabel.setIcon(ViewImageResource.formWarning());
        warningLabel.setText(textResource.notAValidPose());
        warningLabel.setVisible(false);

        moveRobotHere.setText(textResource.moveTheRobotToAVariablePosition());
        useVariable.setText(textResource.useVariable());
    }

    /**
     * Entry 0 is always the prompt text, so a node without an internal variable shows the prompt
     * rather than a variable.
     */
    protected void updateCard()
    {
        final VariableSet variables = lookupService.getAllProgramAndInstallationVariables();

        final VariableComboBoxModel comboBoxModel = new VariableComboBoxModel();
        comboBoxModel.addElement(viewContext.getTextResource(TextResource.class).placeholderVariable());
        comboBoxModel.addVariables(getDefinedVariables(variables));

        // select the linked variable
        if (getNode().getInternalVariable() == null) {
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        }
        else {
            comboBoxModel.selectVariable(getNode().getInternalVariable());
        }

        // The whole model is replaced on each call, so the list reflects the variables defined at
        // the moment updateCard runs.
        variableSelectorComboBox.setModel(comboBoxModel);

        updateWarningLabel();
    }

    /**
     * The prompt string, program variables and any other non-installation selections always hide
     * the warning.
     */
    private void updateWarningLabel()
    {
        Object selected = variableSelectorComboBox.getSelectedItem();
        if (selected instanceof InstallationVariableReference) {
            boolean isJointOrPose = ((InstallationVariableReference)selected).isPoseOrJointVector();
            warningLabel.setVisible(!isJointOrPose);
        }
        else {
            warningLabel.setVisible(false);
        }
    }

    /** @return A collection containing all defined variables. */
    public Collection<? extends Variable> getDefinedVariables(Iterable<Variable> variables) {
        // Keeps only defined variables. A GeomFeatureVariable must also dereference to a defined
        // value, so a feature variable that is set but points to an undefined feature is dropped.
        // The && order means dereference() is called only when the variable itself is defined.
        return CollectionUtils.filter(variables, new Predicate<Variable>(){
            @Override
            public boolean test(final Variable variableToTest) {
                if (variableToTest instanceof GeomFeatureVariable) {
                    GeomFeatureVariable geomFeatureVariable = (GeomFeatureVariable) variableToTest;
                    return !geomFeatureVariable.isUndefined() && !geomFeatureVariable.dereference().isUndefined();
                }
                return !variableToTest.isUndefined();
            }
        });
    }

    private void initComponents() {
        TextResource textResource = viewContext.getTextResource(TextResource.class);

        JPanel contentPanel = new JPanel();
        moveRobotHere = new JLabel();
        JPanel variablePanel = new JPanel();
        useVariable = new JLabel();
        variableSelectorComboBox = new JComboBox();
        warningLabel = new JLabel();

        setLayout(new FlowLayout(FlowLayout.LEFT));

        contentPanel.setLayout(new GridLayout(3, 1));

        moveRobotHere.setText(textResource.moveTheRobotToAVariablePosition());
        contentPanel.add(moveRobotHere);

        variablePanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        useVariable.setText(textResource.useVariable());
        variablePanel.add(useVariable);

        // Fixes the selector at 180 by 30 pixels, so long variable names may be clipped by the
        // renderer.
        variableSelectorComboBox.setPreferredSize(new Dimension(180, 30));
        variableSelectorComboBox.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                variableSelectorComboBoxActionPerformed();
            }
        });
        variablePanel.add(variableSelectorComboBox);

        contentPanel.add(variablePanel);

        add(contentPanel);

        warningLabel.setText(textResource.notAValidPose());
        add(warningLabel);
    }

    /**
     * Without a node, the method logs and returns, leaving both the node and the warning label
     * untouched. Choosing the prompt string stores null, which unlinks the variable.
     */
    private void variableSelectorComboBoxActionPerformed() {
        if (getNode() == null) {
            Log.error("WaypointVariableTypePanel.variableSelectorComboBoxActionPerformed() Error: waypointNode is null");
            return;
        }

        Object selected = variableSelectorComboBox.getSelectedItem();
        getNode().setInternalVariable(selected instanceof Variable ? (Variable)selected : null);
        updateWarningLabel();
    }

}
