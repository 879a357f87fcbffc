/*
 * Edits the single-pulse setting of a SetNode in one row: a radio button picks the pulse type, a
 * combo box picks the output pin, and a number field holds the pulse length in seconds. enter
 * binds the row to a node and loads the pin, the length and whether the field is enabled, then
 * attaches the three listeners. exit detaches them, so widget changes reach a node only between
 * enter and exit. The radio button joins the EnumButtonGroup passed to setButtonGroup.
 * selectSignal selects that group when a pin is picked, so setButtonGroup must run before a pin
 * can be chosen.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.internal.TextResource;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.program.setnode.SetNode;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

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
import javax.swing.SwingConstants;

/**
 * Row that sends a single pulse on a digital output pin: the pin is set high for the given number
 * of seconds and then low again.
 */
public class SetSingleDigitalPulseViewPart extends JPanel implements SetNodeViewPart {

	/**
	 * Built once in the constructor and kept in fields, so removeListeners detaches the very
	 * instances that addListeners attached.
	 */
	private final ItemListener pulseRadioButtonItemListener;
	private final ActionListener pulseOutputSelectionActionListener;
	private final ActionListener pulseTimeActionListener;

	private EnumButtonGroup<SetNode.Type> buttonGroup;
	private JRadioButton pulseRadioButton;
	private JComboBox pulseOutputSelection;
	private NumberField pulseTime;
	private SetNode setNode;
	/**
	 * Serves as the combo box's model, which enter fills and points at the node's pin.
	 */
	private DigitalPinComboBoxModel digitalPinComboBoxModel;
	private final UseSteppedComboBox useSteppedComboBox;

	/**
	 * Popup row limit, applied only while the stepped popup is in use.
	 */
	private static final int MAXIMUM_ROW_COUNT = 9;


	@Inject
	public SetSingleDigitalPulseViewPart(ViewContext viewContext, DigitalPinComboBoxModel digitalPinComboBoxModel, UseSteppedComboBox useSteppedComboBox) {
		this.digitalPinComboBoxModel = digitalPinComboBoxModel;
		this.useSteppedComboBox = useSteppedComboBox;
		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		pulseRadioButton = new JRadioButton();
		pulseRadioButton.setName("ActionCard.singlePulse");
		pulseRadioButton.setText(viewContext.getTextResource(TextResource.class).setSinglePulse());

		// Only selection changes the node; deselection leaves it to the row that was chosen.
		pulseRadioButtonItemListener = evt -> {
			if (evt.getStateChange() == ItemEvent.SELECTED) {
				setNode.setTypeAndResetOthers(SetNode.Type.SINGLE_DIGITAL_PULSE);
			}
		};

		pulseOutputSelection = new ComboBox();
		ComboBoxRenderer.bindRenderer(pulseOutputSelection, new PinRenderingStrategy());
		pulseOutputSelection.setName("ActionCard.singlePulseOutputSelection");
		pulseOutputSelection.setModel(digitalPinComboBoxModel);
		pulseOutputSelection.setPreferredSize(new Dimension(200, 28));
		// The combo box reports every change of selection here, the placeholder entry included,
		// and selectSignal tells the two apart.
		pulseOutputSelectionActionListener = evt -> selectSignal(pulseOutputSelection.getSelectedItem());

		pulseTime = new NumberField();
		pulseTime.setName("ActionCard.singlePulseTime");
		pulseTime.setHorizontalAlignment(SwingConstants.TRAILING);
		pulseTime.setPreferredSize(new Dimension(120, 28));
		pulseTime.setUnit(Units.getText().unitSeconds());
		pulseTime.setMode(Mode.PositiveNumbers);
		// Shows at least one and at most three decimals, rounding half to even: 2 shows as 2.0 and
		// 0.25 as 0.25.
		pulseTime.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0##"));
		pulseTime.setUnitWidth(80);
		pulseTimeActionListener = evt -> pulseTimeActionPerformed();

		add(pulseRadioButton);
		add(pulseOutputSelection);
		add(pulseTime);
	}


	@Override
	public void enter(SetNode setNode) {
		this.setNode = setNode;
		// Runs while no listener is attached, so selecting the node's own pin here does not reach
		// selectSignal.
		digitalPinComboBoxModel.initializeAndSelect(setNode.getPulsePinReference());

		pulseTime.setValue(setNode.getPulseTime());
		// The length can be edited only while the pulse type is active and an output is chosen.
		pulseTime.setEnabled(setNode.getType() == SetNode.Type.SINGLE_DIGITAL_PULSE && setNode.getPulseOutput() != null);

		// Read again on each enter, so a change of the installation shows the next time the row is
		// entered.
		boolean immiEnabled = useSteppedComboBox.isSteppedComboBox();
		BoundsPopupMenuListener.enableOnComboBox(pulseOutputSelection, immiEnabled);
		if (immiEnabled) {
			pulseOutputSelection.setMaximumRowCount(MAXIMUM_ROW_COUNT);
		}

		// Attached last so loading the row does not write back into the node.
		addListeners();
	}


	@Override
	public void exit() {
		removeListeners();
	}


	private void addListeners() {
		pulseRadioButton.addItemListener(pulseRadioButtonItemListener);
		pulseOutputSelection.addActionListener(pulseOutputSelectionActionListener);
		pulseTime.addActionListener(pulseTimeActionListener);
	}


	private void removeListeners() {
		// Reverse order of addListeners; after this, edits in the row leave the node as it is.
		pulseTime.removeActionListener(pulseTimeActionListener);
		pulseOutputSelection.removeActionListener(pulseOutputSelectionActionListener);
		pulseRadioButton.removeItemListener(pulseRadioButtonItemListener);
	}


	@Override
	public JComponent getPanel() {
		return this;
	}


	@Override
	public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
		this.buttonGroup = buttonGroup;
		// Registered under SINGLE_DIGITAL_PULSE, the key selectSignal uses to select this row.
		buttonGroup.add(SetNode.Type.SINGLE_DIGITAL_PULSE, pulseRadioButton);
	}


	private void pulseTimeActionPerformed() {
		// The field's value is expected as a Double. It is written only when it differs from the
		// node's, so confirming an unchanged length does not call setPulseTimeAndType.
		double seconds = (Double) pulseTime.getValue();
		if (seconds != setNode.getPulseTime()) {
			setNode.setPulseTimeAndType(seconds);
		}
	}


	/**
	 * Picking a pin stores it with the type, selects this row and lets the length be edited.
	 * Picking the placeholder clears the output, but only if one is set.
	 */
	private void selectSignal(Object signal) {
		if (signal instanceof Pin) {
			setNode.setPulseOutputAndType((Pin<?>) signal);
			buttonGroup.select(SetNode.Type.SINGLE_DIGITAL_PULSE);
			pulseTime.setEnabled(true);
		}
		else if (setNode.getPulseOutput() != null) {
			setNode.setPulseOutput(null);
			pulseTime.setEnabled(false);
		}
	}
}
