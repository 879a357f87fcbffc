/*
 * Lets a set node drive an analog output through a radio button, a combo of output choices and a
 * value field. The constructor builds the widgets with a placeholder combo model. enter binds the
 * node and rebuilds the combo from the IO service. It selects the node's pin, picks the field's
 * validator, mode and unit, then attaches listeners. Choosing a pin sets the node's output and
 * type and selects the radio button; committing a value stores it on the node. exit only removes
 * the listeners.
 */
package com.ur.program.nodes.setnode.infrastructure;

import com.ur.i18n.TextResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.Register;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.swing.units.UnitsConverter;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.util.CollectionUtils;

import gui.program.setnode.SetNode;
import gui.program.validation.SetNodeValidationStrategyProvider;
import gui.swing.renderers.PinComboBoxModel;
import gui.swing.renderers.PinRenderingStrategy;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Arrays;

import javax.inject.Inject;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

public class SetAnalogOutputViewPart extends JPanel implements SetNodeViewPart {
  /**
   * Domain code read as 4–20 mA current. Any other domain value is treated as voltage for both the
   * validator and the unit.
   */
  public static final int _4_TO_20mA = 0;
  private final ViewContext viewContext;
  private final IOService ioLookupService;
  private final SetNodeValidationStrategyProvider setNodeValidationStrategyProvider;
  private final ActionListener analogOutputSelectionActionListener;
  private final ItemListener setAnalogOutputRadioButtonItemListener;
  private final ActionListener analogValueActionListener;
  private JRadioButton setAnalogOutputRadioButton;
  private JComboBox analogOutputSelection;
  private NumberField analogValue;
  private SetNode node;
  private EnumButtonGroup<SetNode.Type> buttonGroup;

  @Inject
  public SetAnalogOutputViewPart(ViewContext viewContext,
                                 IOService ioLookupService,
                                 SetNodeValidationStrategyProvider setNodeValidationStrategyProvider) {
    super();
    this.viewContext = viewContext;
    this.ioLookupService = ioLookupService;
    this.setNodeValidationStrategyProvider = setNodeValidationStrategyProvider;
    this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    setAnalogOutputRadioButton = new JRadioButton();
    setAnalogOutputRadioButton.setName("ActionCard.analogOutput");
    setAnalogOutputRadioButton.setText(viewContext.getTextResource(TextResource.class).setAnalogOutput());
    // Only selection acts. Deselection leaves the node as it is, since another option's listener
    // takes over.
    setAnalogOutputRadioButtonItemListener = (evt) -> {
      if (evt.getStateChange() == ItemEvent.SELECTED) {
        node.setTypeAndResetOthers(SetNode.Type.ANALOG_OUTPUT_ACTION);
      }
    };

    analogOutputSelection = new ComboBox();
    analogOutputSelection.setName("ActionCard.analogOutputSelection");
    // Placeholder entries only; enter replaces this model every time.
    analogOutputSelection.setModel(new DefaultComboBoxModel(new String[] { "initialization...", " " }));
    analogOutputSelection.setPreferredSize(new Dimension(200, 28));
    analogOutputSelectionActionListener = (evt) -> {
      analogOutputSelectionActionPerformed();
    };

    ComboBoxRenderer.bindRenderer(analogOutputSelection, new PinRenderingStrategy());

    analogValue = new NumberField(new ValueConverter.DoubleConverter(UnitsConverter.NULL_CONVERTER));
    analogValue.setName("ActionCard.analogValue");
    analogValue.setHorizontalAlignment(SwingConstants.TRAILING);
    analogValue.setText("0.0");
    analogValue.setPreferredSize(new Dimension(120, 28));
    // One decimal, rounded half-even, with no forced integer digit: 12.25 shows as "12.2" and 0.5
    // as ".5".
    analogValue.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("#.0"));
    analogValue.setUnit(Units.getText().unitMa());
    analogValue.setName("ActionCard.analogValue");
    analogValueActionListener = (e) -> {
      node.setAnalogValue((Double) analogValue.getValue());
    };

    this.add(setAnalogOutputRadioButton);
    this.add(analogOutputSelection);
    this.add(analogValue);
  }

  @Override
  public void enter(SetNode node) {
    this.node = node;
    // The value field is editable only once the node has an output.
    analogValue.setEnabled(node.getAnalogOutput() != null);
    analogValue.setValue(node.getAnalogValue());

    PinComboBoxModel model = new PinComboBoxModel();
    //@formatter:off
    model.addElement(viewContext.getTextResource(TextResource.class).tokenAnalogOutputAbbrev());
    model.addAllElements(ioLookupService.getStandardAnalogOutputPins());
    model.addAllElements(ioLookupService.getCustomAnalogOutputPins());
    // Only float registers that have a user-defined name are offered.
    model.addAllElements(CollectionUtils.filter(Arrays.asList(ioLookupService.getGeneralPurposeFloatOutputRegisters()), new IOService.WithUserDefinedName()));
    //@formatter:on
    analogOutputSelection.setModel(model);

    // A node with no pin reference shows the prompt entry.
    if (node.getAnalogPinReference() == null) {
      analogOutputSelection.setSelectedIndex(0);
    } else {
      model.selectPinReference(node.getAnalogPinReference());
    }
    // A register accepts any number. An analog pin accepts only positive numbers, checked as
    // current when the node's domain is 4–20 mA and as voltage otherwise. For the prompt entry
    // neither branch runs, so the field keeps the validator and mode from an earlier enter.
    if (analogOutputSelection.getSelectedItem() instanceof Register) {
      analogValue.setErrorValidationStrategy(ValidationFactory.getNumberValidator());
      analogValue.setMode(Mode.Standard);
    } else if (analogOutputSelection.getSelectedItem() instanceof AnalogIOPin) {
      if (node.getAnalogOutputDomain() == _4_TO_20mA) {
        analogValue.setErrorValidationStrategy(setNodeValidationStrategyProvider.getElectricalCurrentValidator());
      } else {
        analogValue.setErrorValidationStrategy(setNodeValidationStrategyProvider.getElectricalPotentialValidator());
      }
      analogValue.setMode(Mode.PositiveNumbers);
    }
    // The unit follows the node's output, not the combo. No output or a 4–20 mA pin shows mA, any
    // other pin shows volts, and a non-pin output such as a register shows no unit.
    updateAnalogUnitLabel();

    // Attaching after the model and selection are set keeps setSelectedIndex and
    // selectPinReference from writing back to the node.
    addListeners();
  }

  @Override
  public void exit() {
    removeListeners();
  }

  private void addListeners() {
    analogOutputSelection.addActionListener(analogOutputSelectionActionListener);
    setAnalogOutputRadioButton.addItemListener(setAnalogOutputRadioButtonItemListener);
    analogValue.addActionListener(analogValueActionListener);
  }

  private void removeListeners() {
    analogValue.removeActionListener(analogValueActionListener);
    setAnalogOutputRadioButton.removeItemListener(setAnalogOutputRadioButtonItemListener);
    analogOutputSelection.removeActionListener(analogOutputSelectionActionListener);
  }

  @Override
  public JComponent getPanel() {
    return this;
  }

  @Override
  public void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup) {
    this.buttonGroup = buttonGroup;
    // Selecting ANALOG_OUTPUT_ACTION in the group checks this radio button.
    buttonGroup.add(SetNode.Type.ANALOG_OUTPUT_ACTION, setAnalogOutputRadioButton);
  }

  private void updateAnalogUnitLabel() {
    if (node.getAnalogOutput() == null) {
      analogValue.setUnit(Units.getText().unitMa());
    } else {
      if (node.getAnalogOutput() instanceof AnalogIOPin) {
        if (((AnalogIOPin) node.getAnalogOutput()).getAnalogOutputDomain() == _4_TO_20mA) {
          analogValue.setUnit(Units.getText().unitMa());
        } else {
          analogValue.setUnit(Units.getText().unitVolts());
        }
      } else {
        analogValue.setUnit("");
      }
    }

  }

  private void analogOutputSelectionActionPerformed() {
    // A Pin sets the node's output and type and selects this option in the group that
    // setButtonGroup supplied. The prompt entry clears the output only if one is set. Unit,
    // validator and enabled state are not recomputed here; the next enter recomputes them.
    if (analogOutputSelection.getSelectedItem() instanceof Pin<?>) {
      node.setAnalogOutputAndType((Pin<?>) analogOutputSelection.getSelectedItem());
      buttonGroup.select(SetNode.Type.ANALOG_OUTPUT_ACTION);
    } else {
      if (node.getAnalogOutput() != null) {
        node.setAnalogOutput(null);
      }
    }
  }
}
