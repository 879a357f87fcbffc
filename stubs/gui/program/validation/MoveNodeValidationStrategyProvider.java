// Stand-in for the host program's MoveNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Checks the values typed on a move's card, in the units shown. */
@Singleton
public class MoveNodeValidationStrategyProvider extends MotionValidationStrategyProvider {

	@Inject
	public MoveNodeValidationStrategyProvider(SpeedValidationStrategyProvider speedValidation,
			AccelerationValidationStrategyProvider accelerationValidation) {
		super(speedValidation, accelerationValidation);
	}

	/** The shared blend radius of a process move, in mm. */
	public ValidationStrategy getBlendRadiusValidator() {
		return blendRadiusValidator();
	}
}
