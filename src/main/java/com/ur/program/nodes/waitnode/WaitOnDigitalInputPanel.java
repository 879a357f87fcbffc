/*
 * Builds the wait-node row that waits for a digital input or a named boolean register to be low or
 * high, using a radio button, an input combo box and a low/high combo box. enter() binds a
 * WaitNode, lists the eligible inputs and sets the widgets from the node before attaching
 * listeners, so the first selections write nothing into the node; exit() only detaches the
 * listeners. User edits pass through the listeners into the node. Picking an input also selects
 * this panel's radio button in the EnumButtonGroup given by setButtonGroup().
 */
package com.ur.program.nodes.waitnode;

import com.ur.i18n.TextResource;
import com.ur.polyscope.immi.Immi;
import com.ur.polyscope.installation.InstallationComponentLookup;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.util.CollectionUtils;
import com.ur.util.Conjunction;
import com.ur.util.Disjunction;
import com.ur.util.Predicate;
import com.ur.util.logging.Log;

import gui.program.WaitNode;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;
import gui.tools.BoundsPopupMenuListener;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class WaitOnDigitalInputPanel extends JPanel implements WaitNodeViewPart {

	private final IOService ioService;
	private final ViewContext viewContext;
	private final InstallationComponentLookup robotInstallationLookupService;

	/**
	 * An item listener, so it also runs when the button group deselects this button, which
	 * refreshes the low/high widget from the node.
	 */
	private final ItemListener selectionItemListener;
	private final ActionListener digitalSensorsActionListener;
	private final ActionListener valueOfSensorActionListener;

	private JRadioButton selection;
	private JComboBox digitalSensors;
	private JComboBox valueOfSensor;

	private WaitNode waitNode;
	private EnumButtonGroup<WaitNode.Type> waitButtonGroup;
	private TextResource textResource;
	/**
	 * Row count for the input list, applied only when the Immi component is enabled.
	 */
	private static final int MAXIMUM_ROW_COUNT = 9;

	@Inject
	public WaitOnDigitalInputPanel(IOService ioService,
								   ViewContext viewContext,
								   InstallationComponentLookup robotInstallationLookupService) {
		this.ioService = ioService;
		this.viewContext = viewContext;
		this.robotInstallationLookupService = robotInstallationLookupService;

		textResource = viewContext.getTextResource(TextResource.class);

		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		selection = new JRadioButton();
		selection.setName("waitOnDigitalInput.waitCard");
		selection.setText(viewContext.getTextResource(TextResource.class).waitForDigitalInput());

		selectionItemListener = new ItemListener() {
			public void itemStateChanged(ItemEvent evt) {
				if (evt.getStateChange() == ItemEvent.SELECTED) {
					waitNode.setTypeAndResetOthers(WaitNode.Type.DIGITAL_SENSOR_WAIT);
				} else {
					valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
					valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
				}
			}
		};

		digitalSensors = new ComboBox();
		digitalSensors.setName("selectDigitalInput.waitCard");
		digitalSensors.setPreferredSize(new Dimension(200, 28));
		digitalSensors.setPrototypeDisplayValue("XXXXXXXXX");
		digitalSensorsActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				digitalSensorSelectionActionPerformed();
			}
		};
		ComboBoxRenderer.bindRenderer(digitalSensors, new PinRenderingStrategy());

		valueOfSensor = new JComboBox();
		// Index 0 is low and index 1 is high; these indices are the digital value stored in the
		// node.
		DefaultComboBoxModel model = new DefaultComboBoxModel();
		model.addElement(textResource.tokenDigitalLo());
		model.addElement(textResource.tokenDigitalHi());
		valueOfSensor.setModel(model);
		valueOfSensor.setPreferredSize(new Dimension(100, 28));
		valueOfSensorActionListener = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				digitalValueComboBoxActionPerformed();
			}
		};

		add(selection);
		add(digitalSensors);
		add(valueOfSensor);
	}

	public void enter(WaitNode waitNode) {
		this.waitNode = waitNode;
		PinComboBoxModel digitalInputModel = new PinComboBoxModel();
		digitalInputModel.addElement(viewContext.getTextResource(TextResource.class).tokenDigitalInputAbbrev());
		// An input is listed when it is an unassigned digital pin, or an unassigned boolean
		// register that also has a user-defined name; the placeholder stays at index 0.
		Disjunction<Pin<?>> disjunction = new Disjunction<>();
		disjunction.addFilter(new IOService.UnassignedOfType(IOServiceType.DIGITAL));
		disjunction.addFilter(new Conjunction<Pin<?>>(new IOService.UnassignedOfType(IOServiceType.BOOLEAN), new Predicate.ByType<>(Register.class), new IOService.WithUserDefinedName()));
		digitalInputModel.addAllElements(CollectionUtils.filter(ioService.getAllInputs(), disjunction));
		digitalSensors.setModel(digitalInputModel);
		initPinReferenceSelection(waitNode.getDigitalPinReference(), digitalInputModel);
		valueOfSensor.setSelectedIndex(waitNode.getDigitalValue());
		valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);

		// Looked up on each enter(), so a change to the Immi component shows the next time a node
		// is opened.
		boolean immiEnabled = robotInstallationLookupService.getComponent(Immi.class).isEnabled();
		BoundsPopupMenuListener.enableOnComboBox(digitalSensors, immiEnabled);
		if (immiEnabled) {
			digitalSensors.setMaximumRowCount(MAXIMUM_ROW_COUNT);
		}
		addListeners();
	}

	/**
	 * Only detaches the listeners; waitNode keeps its last node until the next enter() replaces
	 * it.
	 */
	public void exit() {
		removeListeners();
	}

	private void addListeners() {
		selection.addItemListener(selectionItemListener);
		digitalSensors.addActionListener(digitalSensorsActionListener);
		valueOfSensor.addActionListener(valueOfSensorActionListener);
	}

	private void removeListeners() {
		valueOfSensor.removeActionListener(valueOfSensorActionListener);
		digitalSensors.removeActionListener(digitalSensorsActionListener);
		selection.removeItemListener(selectionItemListener);
	}

	public void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
		this.waitButtonGroup = waitButtonGroup;
		waitButtonGroup.add(WaitNode.Type.DIGITAL_SENSOR_WAIT, selection);
	}

	public JComponent getPanel() {
		return this;
	}

	/**
	 * A null reference selects the placeholder at index 0; otherwise the model finds and selects
	 * the referenced pin.
	 */
	private static void initPinReferenceSelection(PinReference pinReference, PinComboBoxModel comboBoxModel) {
		if (pinReference == null) {
            comboBoxModel.setSelectedItem(comboBoxModel.getElementAt(0));
        } else {
            comboBoxModel.selectPinReference(pinReference);
        }
	}

	private void digitalValueComboBoxActionPerformed() {
		int digitalValue = valueOfSensor.getSelectedIndex();
		// Writes only when the index differs from the node's value, so an action fired again with
		// the same choice changes nothing.
		if (digitalValue != waitNode.getDigitalValue()) {
			waitNode.setDigitalValueAndType(digitalValue);
		}
	}

	private void digitalSensorSelectionActionPerformed() {
		Object selectedDigitalSensor = digitalSensors.getSelectedItem();
		Log.debug("Selection changed");
		if (selectedDigitalSensor instanceof Pin) {
			// Resets the other wait kinds before the input is set, then selects this panel's radio
			// button so the group matches the node.
			waitNode.setTypeAndResetOthers(WaitNode.Type.DIGITAL_SENSOR_WAIT);
			waitNode.setDigitalInputAndType((Pin<?>) selectedDigitalSensor);
			waitButtonGroup.select(WaitNode.Type.DIGITAL_SENSOR_WAIT);
			Log.debug("Selecting digital input");
		} else if (waitNode.getDigitalInput() != null) {
			waitNode.setDigitalInput(null);

		}
		// Low or high can be chosen only while an input is chosen.
		valueOfSensor.setEnabled(waitNode.getDigitalPinReference() != null);
	}
}
