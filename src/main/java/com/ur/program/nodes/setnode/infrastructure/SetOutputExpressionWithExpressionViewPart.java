/*
 * Provides the card row that sets an output from an expression: a radio button, a combo box of
 * output pins and an expression field. enter rebuilds the pin list from the IO service on every
 * call, selects the node's pin, binds the field to the node and only then attaches listeners; exit
 * detaches them. Choosing a pin, or an action event from the expression field, checks this row's
 * radio button through the group stored by setButtonGroup. Checking that button switches the node
 * to EXPRESSION_OUTPUT_ACTION.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;

import gui.program.setnode.SetNode;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SetOutputExpressionWithExpressionViewPart extends JPanel implements SetNodeViewPart {

	private final ViewContext viewContext;
	private final IOService ioLookupService;
	private final InstallationComponentLookup installationLookupService;
	/**
	 * The listeners are kept as fields so that exit removes exactly the instances that enter
	 * added.
	 */
	private final ItemListener setExpressionOutputRadioButtonItemListener;
	private final ActionListener expressionOutputSelectionActionListener;
	private final ActionListener expressionTextFieldActionListener;
	private EnumButtonGroup<SetNode.Type> buttonGroup;
	private JRadioButton setExpressionOutputRadioButton;
	private JComboBox expressionOutputSelection;
	private ExpressionField expressionTextField;
	private SetNode node;


	@Inject
	public SetOutputExpressionWithExpressionViewPart(ViewContext viewContext,
													 IOService ioLookupService,
													 InstallationComponentLookup installationLookupService,
													 ExpressionField expressionEditor) {
		this.viewContext = viewContext;
		this.ioLookupService = ioLookupService;
		this.installationLookupService = installationLookupService;
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.setExpressionOutputRadioButton = new javax.swing.JRadioButton();
		this.setExpressionOutputRadioButton.setName("ActionCard.outputExpression");
		this.setExpressionOutputRadioButton.setText(viewContext.getTextResource(TextResource.class).Set());

		this.setExpressionOutputRadioButtonItemListener = new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				// Only selection switches the node type.
				if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
					node.setTypeAndResetOthers(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
				}
			}
		};

		this.expressionOutputSelection = new ComboBox();
		this.expressionOutputSelection.setName("ActionCard.outputExpressionSelection");
		this.expressionOutputSelection.setPreferredSize(new Dimension(200, 28));

		this.expressionOutputSelectionActionListener = new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				selectSignal();
			}
		};
		ComboBoxRenderer.bindRenderer(this.expressionOutputSelection, new PinRenderingStrategy());

		Font valueFont = this.viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD);
		this.expressionTextField = expressionEditor;
		this.expressionTextField.setFont(valueFont);
		this.expressionTextField.setHorizontalAlignment(SwingConstants.CENTER);
		this.expressionTextField.setPreferredSize(new Dimension(250, 28));
		this.expressionTextField.setName("ActionCard.outputExpressionValue");

		this.expressionTextFieldActionListener = new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// A text action notifies the node and checks this row's button, whether or not a
				// pin is chosen.
				node.textHasChanged();
				buttonGroup.select(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
			}
		};

		this.add(this.setExpressionOutputRadioButton);
		this.add(this.expressionOutputSelection);
		this.add(this.expressionTextField);
	}


	@Override
	public void enter(SetNode node) {
		this.node = node;
		// A new model is built on every enter. Its first element is a text placeholder, so index 0
		// is the entry with no pin.
		PinComboBoxModel model = new PinComboBoxModel();
		model.addElement(this.viewContext.getTextResource(TextResource.class).tokenOutputAbbrev());

		// An output is kept if it is unassigned and not a Register, or if it is an unassigned
		// Register with a user-defined name. For example, an unassigned register without such a
		// name is left out, and so is any assigned output.
		Disjunction<Pin<?>> disjunctionExpression = new Disjunction<>();
		disjunctionExpression.addFilter(new Conjunction<>(new IOService.Unassigned(), new Predicate.Not<>(new Predicate.ByType<Pin<?>>(Register.class))));
		disjunctionExpression.addFilter(new Conjunction<>(new IOService.Unassigned(), new Predicate.ByType<Pin<?>>(Register.class), new IOService.WithUserDefinedName()));

		model.addAllElements(CollectionUtils.filter(this.ioLookupService.getAllOutputs(), disjunctionExpression));

		// The model is installed before the listeners are attached, so the selections below do not
		// call selectSignal.
		this.expressionOutputSelection.setModel(model);

		PinReference selectedDigitalOutput = node.getDigitalExpressionPinReference();
		// With no pin reference the placeholder is selected. With a pin but another node type, the
		// model's selection is left untouched.
		if (selectedDigitalOutput == null) {
			this.expressionOutputSelection.setSelectedIndex(0);
		}
		else if (node.getType() == SetNode.Type.EXPRESSION_OUTPUT_ACTION) {
			model.selectPinReference(selectedDigitalOutput);
		}

		this.expressionTextField.setNodeWithExpression(node);
		// The expression field is editable only once the node has an expression pin reference.
		this.expressionTextField.setEnabled(selectedDigitalOutput != null);

		// The popup bounds listener is applied only when an Immi component exists and is enabled.
		boolean immiEnabled = isEuromap67Enabled(this.installationLookupService);
		BoundsPopupMenuListener.enableOnComboBox(this.expressionOutputSelection, immiEnabled);

		addListeners();

	}


	@Override
	public void exit() {
		removeListeners();
	}


	private void addListeners() {
		this.setExpressionOutputRadioButton.addItemListener(this.setExpressionOutputRadioButtonItemListener);
		this.expressionOutputSelection.addActionListener(this.expressionOutputSelectionActionListener);
		this.expressionTextField.addActionListener(this.expressionTextFieldActionListener);

	}


	private void removeListeners() {
		this.expressionTextField.removeActionListener(this.expressionTextFieldActionListener);
		this.expressionOutputSelection.removeActionListener(this.expressionOutputSelectionActionListener);
		this.setExpressionOutputRadioButton.removeItemListener(this.setExpressionOutputRadioButtonItemListener);
	}


	@Override
	public JComponent getPanel() {
		return this;
	}


	@Override
	public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
		this.buttonGroup = buttonGroup;
		buttonGroup.add(SetNode.Type.EXPRESSION_OUTPUT_ACTION, this.setExpressionOutputRadioButton);
	}


	private boolean isEuromap67Enabled(InstallationComponentLookup installationLookupService) {
		// A missing Immi component yields false rather than a failed call.
		if (installationLookupService.getComponent(Immi.class) != null && installationLookupService.getComponent(Immi.class).isEnabled()) {
			return true;
		}
		return false;
	}


	/**
	 * Reads the combo box's current item: a Pin is stored through setOutputExpressionAndType and
	 * checks this row's button. The placeholder text clears an existing expression output only if
	 * one is set.
	 */
	private void selectSignal() {
		Object signal = expressionOutputSelection.getSelectedItem();
		if (signal instanceof Pin) {
			this.node.setOutputExpressionAndType((Pin<?>) signal);
			this.buttonGroup.select(SetNode.Type.EXPRESSION_OUTPUT_ACTION);
		}
		else if (node.getDigitalExpressionOutput() != null) {
			this.node.setDigitalExpressionOutput(null);
		}
	}

}
