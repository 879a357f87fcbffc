// Stand-in for the host program's ForceNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;

import javax.inject.Singleton;

/** Checks the values typed on the force card, in the units shown. */
@Singleton
public class ForceNodeValidationStrategyProvider {

	/** The largest force in N, either way along an axis. */
	static final double FORCE_LIMIT = 150;
	/** The largest torque in Nm, either way around an axis. */
	static final double TORQUE_LIMIT = 15;
	/** The largest deviation in mm that a position-controlled axis may have. */
	static final double DEVIATION_LIMIT = 1000;
	/** The largest deviation in degrees that a position-controlled rotation may have. */
	static final double ROTATION_LIMIT = 360;

	public AutoCorrectionValidator getForceValidator() {
		return range(-FORCE_LIMIT, FORCE_LIMIT, Units.getText().unitN());
	}

	public AutoCorrectionValidator getTorqueValidator() {
		return range(-TORQUE_LIMIT, TORQUE_LIMIT, Units.getText().unitNm());
	}

	public AutoCorrectionValidator getLimitValidator() {
		return range(0, DEVIATION_LIMIT, Units.getText().unitMm());
	}

	public AutoCorrectionValidator getRotationValidator() {
		return range(0, ROTATION_LIMIT, Units.getText().unitDegrees());
	}

	public AutoCorrectionValidator getLimitSpeedValidator() {
		return range(0, SpeedValidationStrategyProvider.TOOL_SPEED_LIMIT, Units.getText().unitMmS());
	}

	public AutoCorrectionValidator getRotationSpeedValidator() {
		return range(0, SpeedValidationStrategyProvider.JOINT_SPEED_LIMIT, Units.getText().unitDegS());
	}

	private static AutoCorrectionValidator range(double minimum, double maximum, String unit) {
		return new AutoCorrectionValidator(minimum, maximum,
				"The value must be between " + minimum + " and " + maximum + " " + unit);
	}
}
