// Stand-in for the host program's WaypointNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import gui.program.position.WaypointNode;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Checks the values typed on a waypoint's card, in the units shown. */
@Singleton
public class WaypointNodeValidationStrategyProvider extends MotionValidationStrategyProvider {

	@Inject
	public WaypointNodeValidationStrategyProvider(SpeedValidationStrategyProvider speedValidation,
			AccelerationValidationStrategyProvider accelerationValidation) {
		super(speedValidation, accelerationValidation);
	}

	/** A motion time of at most six hours, in seconds. */
	public ValidationStrategy getTimeValidator() {
		long limit = TimeUnit.HOURS.toSeconds(6);
		return ValidationFactory.getRangeValidator(0, limit, "The time must be at most " + limit + " " + Units.getText().unitS());
	}

	/**
	 * A waypoint name the script accepts. A name another waypoint has is accepted too: the
	 * waypoints are then linked.
	 */
	public ValidationStrategy getWaypointNameValidator() {
		return new ValidationStrategy(name -> name.matches("[A-Za-z][A-Za-z0-9_]*"), "Not a valid waypoint name");
	}

	/** The blend radius of the given waypoint, in mm. */
	public ValidationStrategy getBlendRadiusValidator(WaypointNode node) {
		return blendRadiusValidator();
	}
}
