/*
 * Provides the card row that sets a digital output: a radio button, a pin combo box and a low/high
 * combo box. The listeners are created once in the constructor but attached only in enter and
 * detached in exit, so the widgets write to the SetNode from enter only while the card shows it.
 * Choosing a pin checks the DIGITAL_OUTPUT_ACTION button through the group stored by
 * setButtonGroup, and checking that button switches the node's type.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;

import gui.program.setnode.SetNode;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SetDigitalOutputViewPart extends JPanel implements SetNodeViewPart {

	/**
	 * The listeners are kept as fields so that exit can remove the same instances that enter
	 * added.
	 */
	private final ItemListener setDigitalOutputRadioButtonItemListener;
	private final ActionListener digitalOutputSelectionActionListener;
	private final ActionListener digitalValueActionListener;

	private EnumButtonGroup<SetNode.Type> buttonGroup;
	private JRadioButton setDigitalOutputRadioButton;
	private JComboBox digitalOutputSelection;
	private JComboBox digitalValue;
	private SetNode setNode;
	private DigitalPinComboBoxModel digitalPinComboBoxModel;
	private final UseSteppedComboBox useSteppedComboBox;
	private TextResource textResource;

	private static final int MAXIMUM_ROW_COUNT = 9;


	@Inject
	public SetDigitalOutputViewPart(ViewContext viewContext, DigitalPinComboBoxModel digitalPinComboBoxModel, UseSteppedComboBox useSteppedComboBox) {
		this.digitalPinComboBoxModel = digitalPinComboBoxModel;
		this.useSteppedComboBox = useSteppedComboBox;
		this.textResource = viewContext.getTextResource(TextResource.class);
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		setDigitalOutputRadioButton = new javax.swing.JRadioButton();
		setDigitalOutputRadioButton.setName("ActionCard.digitalOutput");
		setDigitalOutputRadioButton.setText(this.textResource.setDigitalOutput());

		setDigitalOutputRadioButtonItemListener = new java.awt.event.ItemListener() {
			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				// Deselecting this radio button does not change the node.
				if (evt.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
					setNode.setTypeAndResetOthers(SetNode.Type.DIGITAL_OUTPUT_ACTION);
				}
			}
		};

		digitalOutputSelection = new ComboBox();
		ComboBoxRenderer.bindRenderer(digitalOutputSelection, new PinRenderingStrategy());
		digitalOutputSelection.setName("ActionCard.digitalOutputSelection");
		// The injected model is shared with this combo box and refilled by initializeAndSelect on
		// each enter.
		digitalOutputSelection.setModel(digitalPinComboBoxModel);
		digitalOutputSelection.setPreferredSize(new Dimension(200, 28));

		digitalOutputSelectionActionListener = new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The selected item may be a non-Pin entry; selectSignal handles that case.
				selectSignal(digitalOutputSelection.getSelectedItem());
			}
		};

		digitalValue = new javax.swing.JComboBox();
		// The selected index of this box is used directly as the node's digital value.
		digitalValue.setModel(new DigitalLowHiComboBoxModel(this.textResource));
		digitalValue.setPreferredSize(new Dimension(100, 28));
		digitalValue.setName("ActionCard.digitalOutputValue");

		digitalValueActionListener = new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				digitalValueActionPerformed();
			}
		};

		add(setDigitalOutputRadioButton);
		add(digitalOutputSelection);
		add(digitalValue);
	}


	@Override
	public void enter(SetNode setNode) {
		this.setNode = setNode;
		// The model is filled and selected before the listeners are attached, so this programmatic
		// selection does not call selectSignal.
		digitalPinComboBoxModel.initializeAndSelect(setNode.getDigitalPinReference());

		digitalValue.setSelectedIndex(setNode.getDigitalValue());
		// The value box is editable only for a digital-output node that already has a pin.
		digitalValue.setEnabled(setNode.getType().equals(SetNode.Type.DIGITAL_OUTPUT_ACTION) && setNode.getDigitalOutput() != null);

		// When the stepped combo box is on, the popup bounds listener and a nine-row limit are
		// applied; the limit is not restored when it is off.
		boolean immiEnabled = useSteppedComboBox.isSteppedComboBox();
		BoundsPopupMenuListener.enableOnComboBox(digitalOutputSelection, immiEnabled);
		if (immiEnabled) {
			digitalOutputSelection.setMaximumRowCount(MAXIMUM_ROW_COUNT);
		}

		addListeners();

	}


	@Override
	public void exit() {
		removeListeners();
	}


	private void addListeners() {
		setDigitalOutputRadioButton.addItemListener(setDigitalOutputRadioButtonItemListener);
		digitalOutputSelection.addActionListener(digitalOutputSelectionActionListener);
		digitalValue.addActionListener(digitalValueActionListener);
	}


	/**
	 * Listeners are removed in the reverse order of addListeners.
	 */
	private void removeListeners() {
		digitalValue.removeActionListener(digitalValueActionListener);
		digitalOutputSelection.removeActionListener(digitalOutputSelectionActionListener);
		setDigitalOutputRadioButton.removeItemListener(setDigitalOutputRadioButtonItemListener);
	}


	@Override
	public JComponent getPanel() {
		return this;
	}


	@Override
	public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
		this.buttonGroup = buttonGroup;
		// Registers this row's radio button with the shared group under DIGITAL_OUTPUT_ACTION.
		buttonGroup.add(SetNode.Type.DIGITAL_OUTPUT_ACTION, setDigitalOutputRadioButton);
	}


	private void digitalValueActionPerformed() {
		// Writes only when the box is editable and the index differs from the stored value. For
		// example, reselecting index 1 when the value is already 1 changes nothing.
		if (digitalValue.isEnabled() && setNode.getDigitalValue() != digitalValue.getSelectedIndex()) {
			setNode.setDigitalValueAndType(digitalValue.getSelectedIndex());
		}
	}


	private void selectSignal(Object signal) {
		// Choosing a pin stores it through setDigitalOutputAndType and also checks this row's
		// radio button.
		if (signal instanceof Pin) {
			setNode.setDigitalOutputAndType((Pin<?>) signal);
			buttonGroup.select(SetNode.Type.DIGITAL_OUTPUT_ACTION);
		}
		else if (setNode.getDigitalOutput() != null) {
			setNode.setDigitalOutput(null);
		}
	}
}
