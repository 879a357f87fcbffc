/*
 * Edits an OptiMove node's speed and acceleration in one of two modes chosen by a checkbox. With
 * the box ticked (custom mode) the two number fields are enabled and each field's action writes
 * its value straight to the node. With it cleared (scaled mode) only the slider is active:
 * dragging previews a speed with its derived acceleration, and releasing the mouse writes both to
 * the node. setOptiMoveNode must be called before any control fires, because the handlers use the
 * node without a null check; it and updateCard copy the node back into the controls and pick the
 * mode by comparing the stored acceleration with the scaled one.
 */
package com.ur.program.optimove;

import com.ur.lang.PrimitiveUtils;
import com.ur.polyscope.program.nodes.move.MoveNodeWithOptiMove;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationProvider;
import com.ur.polyscope.robot.configuration.optimove.OptiMoveConfigurationSettings;
import com.ur.polyscope.valueobjects.Percentage;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.program.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.URSliderUI;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.OptiMoveNode;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * Helper component for an Editor which allows the user to edit
 * a <code>PositionNode</code> speed and acceleration using OptiMove parameters.
 */
public class OptiMoveParametersPanel extends JPanel {

    /**
     * Names given to the four controls with setName; each ends in this class's simple name, e.g.
     * OptiMoveSlider.OptiMoveParametersPanel.
     */
    static public final String OPTIMOVE_SLIDER = "OptiMoveSlider." + OptiMoveParametersPanel.class.getSimpleName();
    static public final String OPTIMOVE_SPEED =  "OptiMoveSpeedField." + OptiMoveParametersPanel.class.getSimpleName();
    static public final String OPTIMOVE_ACCELERATION = "OptimoveAccelerationField." + OptiMoveParametersPanel.class.getSimpleName();
    static public final String OPTIMOVE_CHECKBOX =  "OptiMoveCheckBox." + OptiMoveParametersPanel.class.getSimpleName();

    /**
     * The number fields accept 0 to 100 while the slider runs from LOWER_LIMIT to UPPER_LIMIT, so
     * a field value below 1 has no exact slider position.
     */
    private static final int VALIDATOR_MINIMUM = 0;
    private static final int LOWER_LIMIT = 1;
    private static final int UPPER_LIMIT = 100;

    private static final ValueConverter<String, Percentage> percentageConverter = UnitsValueConverterFactory.getPercentageConverter();
    private final TextResource textResource;

    private final JSlider slider;
    private final NumberField speedField;
    private final NumberField accelerationField;
    private final JCheckBox customValuesCheckBox;
    /**
     * Null until setOptiMoveNode; updateCard is the only user that checks for null.
     */
    private OptiMoveNode optiMoveNode;

    /**
     * super.setEnabled runs first because the two mode methods return early while isEnabled() is
     * false; in the other order, enabling would leave the slider and fields disabled.
     */
    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);

        if (b) {
            enableComponents();
        } else {
            disableComponents();
        }
    }

    private void disableComponents() {
        slider.setEnabled(false);
        speedField.setEnabled(false);
        accelerationField.setEnabled(false);
        customValuesCheckBox.setEnabled(false);
    }

    /**
     * Re-applies the mode the checkbox already holds, so only the slider or only the two fields
     * become active.
     */
    private void enableComponents() {
        customValuesCheckBox.setEnabled(true);

        if (!customValuesCheckBox.isSelected()) {
            useScaledOptiMoveParameters();
        } else {
            useCustomOptiMoveParameters();
        }
    }

    /**
     * The configuration settings are required: an empty Optional throws IllegalStateException. The
     * fields start disabled in configureNumberField and the slider starts enabled, so the final
     * useCustomOptiMoveParameters call makes them match the ticked checkbox, provided the panel is
     * enabled then.
     */
    @Inject
    public OptiMoveParametersPanel(
        final ViewContext viewContext,
        final OptiMoveConfigurationProvider optiMoveConfigurationProvider) {

        textResource = viewContext.getTextResource(TextResource.class);

        WidgetFactory widgetFactory = viewContext.createWidgetFactory();
        customValuesCheckBox = getCustomValuesCheckBox();
        slider = getOptiMoveSlider();
        Box speedSliderBox = Box.createHorizontalBox();
        speedSliderBox.add(slider);
        speedSliderBox.add(Box.createHorizontalStrut(32)); // Add some extra escape for the slider knob at the end of the line.

        OptiMoveConfigurationSettings optiMoveConfigurationSettings =
            optiMoveConfigurationProvider.getOptiMoveConfigurationSettings().orElseThrow(IllegalStateException::new);

        speedField = getSpeedField(widgetFactory, optiMoveConfigurationSettings);
        accelerationField = getAccelerationField(widgetFactory, optiMoveConfigurationSettings);

        viewContext.createFormBuilder()
            .component(speedSliderBox,
                FormBuilder.PanelConstraints.SPAN_5_COLUMNS,
                FormBuilder.PanelConstraints.SPAN_2_ROWS).end(3)
            .label(textResource.optimoveSpeed(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .component(speedField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
            .label(textResource.optimoveAcceleration(), FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                .component(accelerationField, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).end()
            .component(customValuesCheckBox, FormBuilder.PanelConstraints.SPAN_5_COLUMNS).end()
            .setOnPanel(this);

        setBorder(BorderFactory.createEmptyBorder(-2, -5, 0, 0));
        useCustomOptiMoveParameters();
    }

    private JCheckBox getCustomValuesCheckBox() {
        JCheckBox checkbox = new JCheckBox(textResource.optimoveCheckbox());
        checkbox.setName(OPTIMOVE_CHECKBOX);
        // Starts in custom mode; the constructor puts the number fields and the slider in that
        // mode once they exist.
        checkbox.setSelected(true);

        // Clearing the box switches to scaled mode and, if the node uses OptiMove, replaces its
        // acceleration with the one derived from its current speed; ticking it only re-enables the
        // fields. This listener also runs when updateScaledCheckbox changes the selection, so
        // refreshing the card can write to the node.
        checkbox.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.DESELECTED) {
                useScaledOptiMoveParameters();

                if (optiMoveNode.isUsingOptiMove()) {
                    double acceleration = getScaledAcceleration(optiMoveNode.getOptiMoveSpeed());
                    optiMoveNode.setOptiMoveAcceleration(Percentage.from(acceleration));
                }
            } else if (e.getStateChange() == ItemEvent.SELECTED) {
                useCustomOptiMoveParameters();
            }
        });
        return checkbox;
    }

    private NumberField getSpeedField(
        WidgetFactory widgetFactory,
        OptiMoveConfigurationSettings optiMoveConfigurationSettings) {

        NumberField speedNumberField = widgetFactory.createNumberField(this::onSpeedChanged);
        speedNumberField.setUnit("%");
        speedNumberField.setName(OPTIMOVE_SPEED);

        configureNumberField(speedNumberField);
        speedNumberField.setValue(Percentage.from(optiMoveConfigurationSettings.getSpeedPercentageDefault()));
        return speedNumberField;
    }

    /**
     * Math.max lifts 0 or a negative entry to Double.MIN_VALUE, the smallest positive double. The
     * slider follows rounded up: 42.3 gives 43, and 0 gives 1, the slider minimum.
     */
    private void onSpeedChanged(ActionEvent actionEvent) {
        double speed = PrimitiveUtils.parseDouble(actionEvent.getActionCommand());
        speed = Math.max(speed, Double.MIN_VALUE);

        slider.setValue((int) Math.ceil(speed));
        optiMoveNode.setOptiMoveSpeed(percentageConverter.fromGui(speed + ""));
    }

    private NumberField getAccelerationField(
        WidgetFactory widgetFactory,
        OptiMoveConfigurationSettings optiMoveConfigurationSettings) {

        NumberField accelerationNumberField = widgetFactory.createNumberField(this::onAccelerationChanged);
        accelerationNumberField.setUnit("%");
        accelerationNumberField.setName(OPTIMOVE_ACCELERATION);

        configureNumberField(accelerationNumberField);
        accelerationNumberField.setValue(Percentage.from(optiMoveConfigurationSettings.getAccelerationPercentageDefault()));
        return accelerationNumberField;
    }

    /**
     * Both fields share the percentage converter and an error validator for 0 to 100 whose message
     * shows the bounds as 0% and 100%.
     */
    private void configureNumberField(NumberField numberField) {
        numberField.setEnabled(false);
        numberField.setValueConverter(percentageConverter);

        ValidationStrategy rangeValidator = ValidationFactory.getRangeValidator(VALIDATOR_MINIMUM, 100,
            textResource.optimovePercentageValidationError("0%", "100%"));
        numberField.setErrorValidationStrategy(rangeValidator);
    }

    /**
     * Same lower clamp as onSpeedChanged, but the slider is left alone because it shows only
     * speed.
     */
    private void onAccelerationChanged(ActionEvent actionEvent) {
        double acceleration = PrimitiveUtils.parseDouble(actionEvent.getActionCommand());
        acceleration = Math.max(acceleration, Double.MIN_VALUE);

        optiMoveNode.setOptiMoveAcceleration(percentageConverter.fromGui(acceleration + ""));
    }

    /**
     * Ticks the box, disables the slider and enables both fields, but does nothing while the panel
     * is disabled. If the box was clear, ticking it re-enters this method through the item
     * listener with the same result.
     */
    private void useCustomOptiMoveParameters() {
        if (!isEnabled()) {
            return;
        }

        customValuesCheckBox.setSelected(true);
        slider.setEnabled(false);
        speedField.setEnabled(true);
        accelerationField.setEnabled(true);
    }

    private void useScaledOptiMoveParameters() {
        if (!isEnabled()) {
            return;
        }

        customValuesCheckBox.setSelected(false);
        slider.setEnabled(true);
        speedField.setEnabled(false);
        accelerationField.setEnabled(false);
    }

    /**
     * The slider's own change events are not used: the mouse handlers compute a value from the
     * pointer's x position, so only drags and releases reach the node. It shows 30 until a node's
     * speed is loaded.
     */
    private JSlider getOptiMoveSlider() {
        JSlider percentageSlider = new JSlider(JSlider.HORIZONTAL);

        percentageSlider.setUI(new URSliderUI() {
            protected Dimension getThumbSize() {
                return new Dimension(19, 19);
            }
        });

        Dictionary<Integer, JComponent> labels = new Hashtable<>();
        labels.put(LOWER_LIMIT, new JLabel("1%"));
        labels.put(UPPER_LIMIT, new JLabel("100%"));

        percentageSlider.setName(OPTIMOVE_SLIDER);
        percentageSlider.setLabelTable(labels);
        percentageSlider.setMajorTickSpacing(25);
        percentageSlider.setMinimum(LOWER_LIMIT);
        percentageSlider.setMaximum(UPPER_LIMIT);
        percentageSlider.setValue(30);
        percentageSlider.setPaintLabels(true);
        percentageSlider.setPaintTicks(true);
        percentageSlider.setSnapToTicks(false);
        percentageSlider.setBorder(BorderFactory.createEmptyBorder(0, -13, 0, 0));

        // A release commits the position to the node, while a drag only previews it; both ignore a
        // disabled slider.
        percentageSlider.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                if (!percentageSlider.isEnabled()) {
                    return;
                }

                confirmSliderPosition(e.getX());
            }
        });

        percentageSlider.addMouseMotionListener(new MouseMotionAdapter() {
            public void mouseDragged(MouseEvent e) {
                if (!percentageSlider.isEnabled()) {
                    return;
                }

                setUIToMousePosition(e.getX());
            }
        });

        return percentageSlider;
    }

    /**
     * The node must not be null. Copying its values into the controls also sets the mode.
     */
    public void setOptiMoveNode(OptiMoveNode optiMoveNode) {
        this.optiMoveNode = optiMoveNode;
        updateUI(this.optiMoveNode.getOptiMoveSpeed(), this.optiMoveNode.getOptiMoveAcceleration());
    }

    public void updateCard() {
        if (optiMoveNode == null) {
            return;
        }

        updateUI(optiMoveNode.getOptiMoveSpeed(), optiMoveNode.getOptiMoveAcceleration());
    }

    /**
     * The slider gets getValue() times 100, truncated, so 0.305 shows as 30. The checkbox is set
     * last, after the fields hold the new values.
     */
    private void updateUI(Percentage speed, Percentage acceleration) {
        slider.setValue((int) (speed.getValue() * 100));
        speedField.setValue(speed);
        accelerationField.setValue(acceleration);
        updateScaledCheckbox(speed, acceleration);
    }

    /**
     * The box is ticked unless the stored acceleration exactly equals the scaled value for this
     * speed; any difference, however small, means custom mode.
     */
    private void updateScaledCheckbox(Percentage speed, Percentage acceleration) {
        customValuesCheckBox.setSelected(getScaledAcceleration(speed) != acceleration.getValue());
    }

    /**
     * In scaled mode only, this converts the slider value at the release point and stores it on
     * the node together with its scaled acceleration.
     */
    private void confirmSliderPosition(int mousePosition) {
        if (customValuesCheckBox.isSelected()) {
            return;
        }

        Percentage speed = percentageConverter.fromGui( getSliderValueFromMousePosition(mousePosition) + "");
        double acceleration = getScaledAcceleration(speed);

        optiMoveNode.setOptiMoveSpeed(speed);
        optiMoveNode.setOptiMoveAcceleration(Percentage.from(acceleration));
    }

    /**
     * Updates the slider, fields and checkbox from the pointer without writing to the node.
     */
    private void setUIToMousePosition(int mousePosition) {
        if (customValuesCheckBox.isSelected()) {
            return;
        }

        Percentage speed = percentageConverter.fromGui( getSliderValueFromMousePosition(mousePosition) + "");
        updateUI(speed, Percentage.from(getScaledAcceleration(speed)));
    }

    /**
     * Maps pointer x over the slider width minus 16 pixels and truncates. For example, width 216
     * and x 100 give 100 / 200 = 0.5, which is 50. Points left of the start give 1 and points past
     * the end give 100.
     */
    private int getSliderValueFromMousePosition(int mousePosition) {
        double sliderPositionFraction = (double) mousePosition / (double) (slider.getWidth() - 16);
        int sliderValue = Math.min(UPPER_LIMIT, (int) (sliderPositionFraction * 100f));
        sliderValue = Math.max(LOWER_LIMIT, sliderValue);
        return sliderValue;
    }

    /**
     * Results above 0.01 are rounded half-even to three decimals, so 0.12345 becomes 0.123, and
     * smaller results are left unrounded. The scaled writes and the checkbox test both use this
     * method, so they compare the same number.
     */
    private static double getScaledAcceleration(Percentage speed) {
        double acceleration = MoveNodeWithOptiMove.getScaledAcceleration(speed.getValue());

        if (acceleration > 0.01) {
            acceleration = BigDecimal.valueOf(acceleration).setScale(3, RoundingMode.HALF_EVEN).doubleValue();
        }

        return acceleration;
    }
}
