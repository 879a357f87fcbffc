package com.ur.program.nodes.setnode.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.setnode.SetNode;
import gui.swing.renderers.VariableComboBoxModel;
import gui.swing.renderers.VariableRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Row that adds one to an installation variable chosen from a combo box (INCREMENT_VARIABLE).
 */
public class IncrementVariableViewPart extends JPanel implements SetNodeViewPart {

	private final ViewContext viewContext;
	private final VariableLookupService lookupService;
	private final ItemListener incrementRadioButtonItemListener;
	private final ActionListener variableSelectionActionListener;

	private EnumButtonGroup<SetNode.Type> buttonGroup;
	private JRadioButton incrementRadioButton;
	private JComboBox variableSelection;
	private SetNode node;


	@Inject
	public IncrementVariableViewPart(ViewContext viewContext, VariableLookupService lookupService) {
		this.viewContext = viewContext;
		this.lookupService = lookupService;
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		incrementRadioButton = new JRadioButton();
		incrementRadioButton.setName("ActionCard.incrementVariable");
		incrementRadioButton.setText(viewContext.getTextResource(TextResource.class).actionCardIncrementInstallationVariableWithOne());

		// Only selection changes the node; deselection leaves it to the row that was chosen.
		incrementRadioButtonItemListener = evt -> {
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				node.setTypeAndResetOthers(SetNode.Type.INCREMENT_VARIABLE);
			}
		};

		variableSelection = new ComboBox();
		variableSelection.setName("ActionCard.incrementVariableSelection");
		variableSelection.setPreferredSize(new Dimension(200, 28));
		ComboBoxRenderer.bindRenderer(variableSelection, new VariableRenderingStrategy());
		variableSelectionActionListener = evt -> selectVariable();

		add(incrementRadioButton);
		add(variableSelection);
	}


	@Override
	public void enter(SetNode node) {
		this.node = node;
		// A new model on every enter, so the list holds the installation variables of that moment.
		// Index 0 is a text placeholder, not a Variable.
		VariableComboBoxModel model = new VariableComboBoxModel();
		model.addElement(viewContext.getTextResource(TextResource.class).placeholderVariable());
		model.addVariables(lookupService.getAllInstallationVariables());
		if (node.getIncrementVariable() == null) {
			model.setSelectedItem(model.getElementAt(0));
		}
		else {
			model.selectVariable(node.getIncrementVariable());
		}
		variableSelection.setModel(model);

		// Attached last so loading the row does not write back into the node.
		incrementRadioButton.addItemListener(incrementRadioButtonItemListener);
		variableSelection.addActionListener(variableSelectionActionListener);
	}


	@Override
	public void exit() {
		variableSelection.removeActionListener(variableSelectionActionListener);
		incrementRadioButton.removeItemListener(incrementRadioButtonItemListener);
	}


	@Override
	public JComponent getPanel() {
		return this;
	}


	@Override
	public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
		this.buttonGroup = buttonGroup;
		buttonGroup.add(SetNode.Type.INCREMENT_VARIABLE, incrementRadioButton);
	}


	/**
	 * Picking a variable makes the node increment it and selects this row. Picking the
	 * placeholder clears the variable, but only if one is set.
	 */
	private void selectVariable() {
		Object selected = variableSelection.getSelectedItem();
		if (selected instanceof Variable) {
			node.setIncrementVariableAndType((Variable) selected);
			buttonGroup.select(SetNode.Type.INCREMENT_VARIABLE);
		}
		else if (node.getIncrementVariable() != null) {
			node.setIncrementVariable(null);
		}
	}
}
