// Stand-in for the host program's MoveNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Checks the values typed on a move's card, in the units shown. */
@Singleton
public class MoveNodeValidationStrategyProvider {

	private final SpeedValidationStrategyProvider speedValidation;
	private final AccelerationValidationStrategyProvider accelerationValidation;

	@Inject
	public MoveNodeValidationStrategyProvider(SpeedValidationStrategyProvider speedValidation,
			AccelerationValidationStrategyProvider accelerationValidation) {
		this.speedValidation = speedValidation;
		this.accelerationValidation = accelerationValidation;
	}

	public ValidationStrategy getCartesianJointSpeedLimitValidator() {
		return speedValidation.getCartesianJointSpeedLimitValidator();
	}

	public ValidationStrategy getJointSpeedLimitValidator() {
		return speedValidation.getJointSpeedLimitValidator();
	}

	public ValidationStrategy getCartesianJointAccelerationLimitValidator() {
		return accelerationValidation.getCartesianJointAccelerationLimitValidator();
	}

	public ValidationStrategy getJointAccelerationLimitValidator() {
		return accelerationValidation.getJointAccelerationLimitValidator();
	}

	/** The shared blend radius of a process move, in mm. */
	public ValidationStrategy getBlendRadiusValidator() {
		return ValidationFactory.getRangeValidator(0, WaypointNodeValidationStrategyProvider.BLEND_RADIUS_LIMIT,
				"The blend radius must be at most " + WaypointNodeValidationStrategyProvider.BLEND_RADIUS_LIMIT + " "
						+ Units.getText().unitMm());
	}
}
