/*
 * A Swing panel that lets the user choose between shared tool parameters and a custom speed and
 * acceleration, and sends every user change to a ToolParametersButtonGroup service as a new
 * ViewModel. State comes in through update(model), which writes the model into the widgets while
 * isUpdating is set, so the field callbacks fired by those writes do not send it back. User edits
 * in either number field or radio button go through updateViewModel to service.viewChanged.
 * setService must be called before the first user edit, because updateViewModel calls the service
 * without a null check.
 */
package com.ur.program.nodes.directionnode;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.program.internal.TextResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ToolParametersButtonGroupView extends JPanel implements ToolParametersButtonGroup.View {
	/**
	 * Puts the two radio buttons in one group so that selecting one deselects the other.
	 */
	private final ButtonGroup buttonGroup = new ButtonGroup();
	private final ViewContext viewContext;
	private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
	private final TextResource textResource;

	private NumberField accelerationField;
	private NumberField speedField;
	private JRadioButton sharedRadioButton;
	private JRadioButton speedAccelerationRadioButton;

	private ToolParametersButtonGroup service;
	/**
	 * True only while update is writing a model into the widgets; updateViewModel does nothing
	 * while it is set.
	 */
	private boolean isUpdating = false;
	/**
	 * Handle for the error message currently shown on the shared radio button, or
	 * NULL_REGISTRATION when no message is shown, so the message can be removed later.
	 */
	private BindingRegistration errorRegistration = BindingRegistration.NULL_REGISTRATION;
	/**
	 * The last model passed to update, or null before the first call; only its usingOptiMove flag
	 * is read back.
	 */
	private ToolParametersButtonGroup.ViewModel model;

	@Inject
	public ToolParametersButtonGroupView(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
		this.viewContext = viewContext;
		this.validationStrategyProvider = validationStrategyProvider;
		textResource = viewContext.getTextResource(TextResource.class);
		initComponents();
	}

	private void initComponents() {
		TextResource resource = viewContext.getTextResource(TextResource.class);
		// Both number fields call updateViewModel when their value changes, so typing pushes a new
		// view model unless update is in progress.
		WidgetFactory factory = viewContext.createWidgetFactory();

		// speed
		speedField = factory.createNumberField(e -> updateViewModel(), UnitsValueConverterFactory.getSpeedConverter());
		speedField.setName("MoveDirectionCard.speedNumberField");
		speedField.setUnitWidth(55);
		speedField.setUnit(Units.getText().unitMmS());
		speedField.setMode(Mode.PositiveNumbers);
		// Values that the provider's speed limit validator rejects are marked as errors in the
		// field.
		speedField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());

		// acceleration
		accelerationField = factory.createNumberField(e -> updateViewModel(), UnitsValueConverterFactory.getAccelerationConverter());
		accelerationField.setName("MoveDirectionCard.accelerationNumberField");
		accelerationField.setUnitWidth(55);
		accelerationField.setUnit(Units.getText().unitMmS2());
		accelerationField.setMode(Mode.PositiveNumbers);
		accelerationField.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator());

		// radio buttons
		sharedRadioButton = new JRadioButton(resource.useSharedParameters());
		sharedRadioButton.setName("MoveDirectionCard.useSharedToolParameters");
		speedAccelerationRadioButton = new JRadioButton(resource.toolSpeed());
		speedAccelerationRadioButton.setName("MoveDirectionCard.useCustomToolParameters");

		// acceleration label, indented by an empty border
		JLabel accelerationLabel = new JLabel(resource.toolAcceleration());
		accelerationLabel.setBorder(BorderFactory.createEmptyBorder(0, 36, 0, 0));

		// Two-column form: the shared button takes a full row, the custom button labels the speed
		// field, and the indented label labels the acceleration field.
		viewContext.createFormBuilder()
				.component(sharedRadioButton, SPAN_2_COLUMNS).end()
				.component(speedAccelerationRadioButton)
				.component(speedField, SPAN_2_COLUMNS).end()
				.component(accelerationLabel)
				.component(accelerationField, SPAN_2_COLUMNS).end()
				.end()
				.groupColumns(2)
				.setOnPanel(this);

		// finally add listeners
		sharedRadioButton.addActionListener(new RadioButtonSelectionListener());
		speedAccelerationRadioButton.addActionListener(new RadioButtonSelectionListener());

		buttonGroup.add(sharedRadioButton);
		buttonGroup.add(speedAccelerationRadioButton);

		setBorder(BorderFactory.createEmptyBorder());
	}

	/**
	 * On a click of either radio button, enables the number fields only when custom parameters are
	 * chosen, then reports the new state.
	 */
	public class RadioButtonSelectionListener implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			boolean useSharedParameters = sharedRadioButton.isSelected();
			speedField.setEnabled(!useSharedParameters);
			accelerationField.setEnabled(!useSharedParameters);
			updateViewModel();
		}
	}

	/**
	 * Builds the view model from the widgets. usingOptiMove cannot be edited here, so it is copied
	 * from the last model, or is false if no model has arrived yet. The casts rely on the speed
	 * and acceleration converters given to the fields.
	 */
	private void updateViewModel() {
		if (!isUpdating) {
			service.viewChanged(new ToolParametersButtonGroup.ViewModel(
					sharedRadioButton.isSelected(),
					model != null && model.usingOptiMove,
					(Speed) speedField.getValue(),
					(Acceleration) accelerationField.getValue()
			));
		}
	}

	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public void update(ToolParametersButtonGroup.ViewModel model) {
		this.model = model;
		// Set before any widget is written, so that setValue on the fields cannot call back into
		// the service with a half-written state.
		isUpdating = true;

		// The shared option cannot be picked while usingOptiMove is true.
		sharedRadioButton.setEnabled(!model.usingOptiMove);

		if (model.useSharedParameters) {
			sharedRadioButton.setSelected(true);
		} else {
			speedAccelerationRadioButton.setSelected(true);
		}

		speedField.setValue(model.speed);
		accelerationField.setValue(model.acceleration);
		speedField.setEnabled(!model.useSharedParameters);
		accelerationField.setEnabled(!model.useSharedParameters);

		// Shared selected together with usingOptiMove is a conflict. For example,
		// useSharedParameters=true and usingOptiMove=true leaves the shared button selected but
		// disabled, and it gets an error message. In every other case, any existing message is
		// removed, the background is reset and the handle is cleared.
		if (model.useSharedParameters && model.usingOptiMove) {
			errorRegistration = DisplayMessageFactory.error(sharedRadioButton, textResource.optiMoveNotAvailable());
		} else {
			if (DisplayMessageFactory.hasError(sharedRadioButton)) {
				errorRegistration.removeRegistration();
				sharedRadioButton.setBackground(DisplayMessageFactory.OK_COLOR);
				errorRegistration = BindingRegistration.NULL_REGISTRATION;
			}
		}

		isUpdating = false;
	}

	/**
	 * Must be called before the user can touch the panel.
	 */
	@Override
	public void setService(ToolParametersButtonGroup service) {
		this.service = service;
	}

	
}
