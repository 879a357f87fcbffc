/*
 * Builds the row of a wait-node editor that waits until an analog input or a named float register
 * passes a threshold, using a radio button, an input combo box, a greater/less combo box and a
 * number field. enter() binds a WaitNode and fills the widgets from it through updateModel()
 * before attaching the listeners, so filling the widgets writes nothing back into the node. exit()
 * detaches the listeners, disposes the tool-communication subscription and clears the node. The
 * masterboard stream keeps analogRange current, which picks the units and validators. The
 * tool-communication stream decides which pins are listed and rebuilds the list when it changes.
 */
package com.ur.program.nodes.waitnode;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.react.Recipe;
import com.ur.monitor.Source;
import com.ur.monitor.model.Masterboard;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.util.CollectionUtils;
import com.ur.util.event.Subscription;

import gui.program.WaitNode;
import gui.program.validation.WaitNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class WaitOnAnalogInputPanel extends JPanel implements WaitNodeViewPart {
	/**
	 * Value of an analogRange entry that selects milliamps and the current validator; any other
	 * value selects volts and the potential validator.
	 */
	public static final int _4_TO_20mA = 0;

	private final IOService ioService;
	private final ViewContext viewContext;
	private final WaitNodeValidationStrategyProvider validationProvider;
	private final Recipe<ToolCommInfo> toolCommInfoRecipe;

	private final ActionListener selectionActionListener;
	private final ActionListener analogSensorSelectionActionListener;
	private final ActionListener analogComparisonComboBoxActionListener;
	private final ActionListener analogValueActionListener;

	private EnumButtonGroup<WaitNode.Type> waitButtonGroup;

	private WaitNode waitNode;
	private JRadioButton selection;
	private JComboBox analogComparisonComboBox;
	private JComboBox analogSensorSelection;
	private NumberField analogValue;
    /**
     * Range code for each analog input, indexed by the pin's number and replaced whole by the
     * masterboard stream; until the first value arrives every entry is zero, which equals
     * _4_TO_20mA.
     */
    private byte[] analogRange = new byte[4];
	/**
	 * Cached from the tool-communication stream and handed to IOService to filter which built-in
	 * analog pins are listed.
	 */
	private boolean toolCommEnabled;
	/**
	 * Starts as the NULL subscription so enter() can dispose it without a check on its first call.
	 */
	private Subscription subscription = Subscription.NULL;

	@Inject
	public WaitOnAnalogInputPanel(IOService ioService,
								  ViewContext viewContext,
								  WaitNodeValidationStrategyProvider validationProvider,
								  @Source(ToolCommInfo.class) Recipe<ToolCommInfo> toolCommInfoRecipe,
								  @Source(Masterboard.class) Recipe<Masterboard> masterboardRecipe) {
		this.ioService = ioService;
		this.viewContext = viewContext;
		this.validationProvider = validationProvider;
		this.toolCommInfoRecipe = toolCommInfoRecipe;

		WidgetFactory widgetFactory = viewContext.createWidgetFactory();

		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		selection = new JRadioButton();
		selection.setName("waitOnAnalogInput.waitCard");
		selection.setText(viewContext.getTextResource(TextResource.class).waitForAnalogInput());

		// Selecting the button makes the node an analog wait and resets the other wait kinds; on
		// deselection the comparison, the value and its enabled state are re-read from the node so
		// the widgets show what the node now holds.
		selectionActionListener = e -> {
            if (selection.isSelected()) {
                waitNode.setTypeAndResetOthers(WaitNode.Type.ANALOG_SENSOR_WAIT);
            } else {
                analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());
                analogValue.setValue(waitNode.getAnalogValue());
                analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
            }
        };

		analogSensorSelection = widgetFactory.createComboBox();
		analogSensorSelection.setPreferredSize(new Dimension(200, 28));
		analogSensorSelection.setName("selectAnalogInput.waitCard");
		analogSensorSelectionActionListener = evt -> analogSensorSelectionActionPerformed();
		ComboBoxRenderer.bindRenderer(analogSensorSelection, new PinRenderingStrategy());

		analogComparisonComboBox = widgetFactory.createComboBox();
		analogComparisonComboBox.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD));
        analogComparisonComboBox.setModel(new DefaultComboBoxModel<String>(new String[] {
                ">",
                "<"
        }));
		analogComparisonComboBox.setPreferredSize(new Dimension(70, 28));
		analogComparisonComboBoxActionListener = evt -> analogComparisonComboBoxActionPerformed();

        analogValue = new NumberField();
        analogValue.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0#######"));
        analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
        analogValue.setValue(0.0);
        analogValue.setPreferredSize(new Dimension(120, 28));
        analogValue.setUnitWidth(80);
		// The field's value is written straight into the node with no comparison against the old
		// value.
		analogValueActionListener = e -> waitNode.setAnalogValue((Double) analogValue.getValue());

		// Each distinct range array is stored, and while a node is bound the unit label and
		// validator are recomputed on the UI thread; with no node bound only analogRange changes,
		// and updateModel() picks it up on the next enter().
		masterboardRecipe
			.map(Masterboard::getAnalogInputRange)
			.distinctUntilChanged()
			.executeOnUIThread()
			.subscribe(range -> {
				analogRange = range;
				if (waitNode != null) {
					analogValue.setUnit(getUnitLabel());
					analogValue.setErrorValidationStrategy(getValueValidationStrategy(waitNode.getAnalogInput()));
				}
			});

		add(selection);
		add(analogSensorSelection);
		add(analogComparisonComboBox);
		add(analogValue);
	}

	public void enter(WaitNode waitNode) {
		subscription.dispose();
		// The old subscription is disposed first so entering again does not leave two callbacks on
		// the tool-communication stream.
		subscription = toolCommInfoRecipe
			.distinctUntilChanged()
			.executeOnUIThread()
			.subscribe(toolCommInfo -> {
				toolCommEnabled = toolCommInfo.isEnabled();
				// The pin list depends on toolCommEnabled, so a change rebuilds the whole model. The
				// field is still null while enter() subscribes, and enter() fills the widgets right
				// after; a later rebuild detaches the listeners, so it does not write into the node.
				if (this.waitNode != null) {
					removeListeners();
					updateModel(waitNode);
					addListeners();
				}
			});
		// Runs before addListeners(), so the setSelectedIndex and setValue calls inside
		// updateModel() fire no listener that writes into the node.
		updateModel(waitNode);
		addListeners();
	}

	/**
	 * The list is a placeholder at index 0, then built-in analog inputs filtered by
	 * toolCommEnabled, then custom analog inputs, then float input registers that have a
	 * user-defined name; the comparison and value widgets are enabled only while the node
	 * references an input.
	 */
	private void updateModel(WaitNode waitNode) {
		this.waitNode = waitNode;
		PinComboBoxModel analogInputModel = new PinComboBoxModel();
		analogInputModel.addElement(viewContext.getTextResource(TextResource.class).tokenAnalogInputAbbrev());
		analogInputModel.addAllElements(CollectionUtils.filter(ioService.getAllAnalogInputPins(), ioService.getToolCommEnabledPredicate(toolCommEnabled)));
		analogInputModel.addAllElements(ioService.getCustomAnalogInputPins());
		analogInputModel.addAllElements(CollectionUtils.filter(ioService.getGeneralPurposeFloatInputRegisters(), new IOService.WithUserDefinedName()));
		analogSensorSelection.setModel(analogInputModel);
		initPinReferenceSelection(waitNode.getAnalogPinReference(), analogInputModel);
		analogComparisonComboBox.setSelectedIndex(waitNode.getAnalogComparison());
		analogComparisonComboBox.setEnabled(waitNode.getAnalogPinReference() != null);
		Object pin = analogSensorSelection.getSelectedItem();
		analogValue.setErrorValidationStrategy(getValueValidationStrategy(pin));
		// Registers accept any sign; analog pins and the placeholder accept only positive numbers.
		analogValue.setMode(pin instanceof Register ? Mode.Standard : Mode.PositiveNumbers);
		analogValue.setValue(waitNode.getAnalogValue());
		analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
		analogValue.setUnit(getUnitLabel());
	}

	public void exit() {
		// Listeners go first so nothing writes into the node while it is released; clearing
		// waitNode also makes the masterboard callback skip its widget update.
		removeListeners();
		subscription.dispose();
		waitNode = null;
	}

	private void addListeners() {
		selection.addActionListener(selectionActionListener);
		analogSensorSelection.addActionListener(analogSensorSelectionActionListener);
		analogComparisonComboBox.addActionListener(analogComparisonComboBoxActionListener);
		analogValue.addActionListener(analogValueActionListener);
	}

	private void removeListeners() {
		analogValue.removeActionListener(analogValueActionListener);
		analogComparisonComboBox.removeActionListener(analogComparisonComboBoxActionListener);
		analogSensorSelection.removeActionListener(analogSensorSelectionActionListener);
		selection.removeActionListener(selectionActionListener);
	}

	public JComponent getPanel() {
		return this;
	}

	public void setButtonGroup(EnumButtonGroup<WaitNode.Type> waitButtonGroup) {
		this.waitButtonGroup = waitButtonGroup;
		this.waitButtonGroup.add(WaitNode.Type.ANALOG_SENSOR_WAIT, selection);
	}

	/**
	 * Reads the bound node's input: a register has no unit, and an AnalogIOPin shows mA when its
	 * analogRange entry equals _4_TO_20mA and volts otherwise, e.g. pin 1 with analogRange[1] == 0
	 * gives mA; any other input, null included, falls through to mA.
	 */
	private String getUnitLabel() {
        if (waitNode.getAnalogInput() instanceof Register) {
            return "";
        }
        if (waitNode.getAnalogInput() instanceof AnalogIOPin) {
	        AnalogIOPin analogIOPin = (AnalogIOPin) waitNode.getAnalogInput();
            if (analogRange[analogIOPin.getPin()] == _4_TO_20mA) {
                return Units.getText().unitMa();
			}
			return Units.getText().unitVolts();
		}
		return Units.getText().unitMa();
	}

	private void analogComparisonComboBoxActionPerformed() {
		int analogComparison = analogComparisonComboBox.getSelectedIndex();
		// Writes only on a real change, so an action fired again with the same index leaves the
		// node untouched.
		if (analogComparison != waitNode.getAnalogComparison()) {
			waitNode.setAnalogComparisonAndType(analogComparison);
		}
	}

	private void analogSensorSelectionActionPerformed() {
		Object selectedAnalogSensor = analogSensorSelection.getSelectedItem();
        // A Pin entry sets the input and selects this panel's radio button in the shared group;
        // the placeholder string clears the node's input only if one is set.
        if (selectedAnalogSensor instanceof Pin) {
            waitNode.setAnalogInputAndType((Pin<?>) selectedAnalogSensor);
            waitButtonGroup.select(WaitNode.Type.ANALOG_SENSOR_WAIT);
        } else if (waitNode.getAnalogInput() != null) {
            waitNode.setAnalogInput(null);
        }
        // The comparison and the value can be set only while an input is chosen.
        analogComparisonComboBox.setEnabled(waitNode.getAnalogPinReference() != null);
        analogValue.setEnabled(waitNode.getAnalogPinReference() != null);
    }

    /**
     * Chooses by the type of the given entry but reads the range from the node: an analog pin gets
     * the current validator when the node's range equals _4_TO_20mA and the potential validator
     * otherwise; registers, the placeholder and null get the plain number validator.
     */
    private ValidationStrategy getValueValidationStrategy(Object selectedAnalogSensor) {
        if (selectedAnalogSensor instanceof AnalogIOPin) {
            return (waitNode.getAnalogInputRange() == _4_TO_20mA)
                ? this.validationProvider.getElectricalCurrentValidator()
                : this.validationProvider.getElectricalPotentialValidator();
        } else {
            return this.validationProvider.getNumberValidator();
        }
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
}
