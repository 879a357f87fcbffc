// Stand-in part shared by the host program's validation providers of a move's and a waypoint's card.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

/** Checks the speed, acceleration and blend radius typed on a motion's card, in the units shown. */
public abstract class MotionValidationStrategyProvider {

	/** The largest blend radius in mm. */
	private static final int BLEND_RADIUS_LIMIT = 2000;

	private final SpeedValidationStrategyProvider speedValidation;
	private final AccelerationValidationStrategyProvider accelerationValidation;

	protected MotionValidationStrategyProvider(SpeedValidationStrategyProvider speedValidation,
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

	/** A blend radius in mm. */
	protected static ValidationStrategy blendRadiusValidator() {
		return ValidationFactory.getRangeValidator(0, BLEND_RADIUS_LIMIT,
				"The blend radius must be at most " + BLEND_RADIUS_LIMIT + " " + Units.getText().unitMm());
	}
}
