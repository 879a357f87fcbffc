// Stand-in for the host program's SpeedValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Singleton;

/** Checks speeds typed in number fields against the robot's speed limits, in the units shown. */
@Singleton
public class SpeedValidationStrategyProvider {

	/** The robot's tool speed limit in mm/s. */
	static final int TOOL_SPEED_LIMIT = 3000;
	/** The robot's joint speed limit in deg/s. */
	static final int JOINT_SPEED_LIMIT = 360;

	public ValidationStrategy getCartesianJointSpeedLimitValidator() {
		return ValidationFactory.getRangeValidator(0, TOOL_SPEED_LIMIT,
				"The tool speed must be at most " + TOOL_SPEED_LIMIT + " " + Units.getText().unitMmS());
	}

	public ValidationStrategy getJointSpeedLimitValidator() {
		return ValidationFactory.getRangeValidator(0, JOINT_SPEED_LIMIT,
				"The joint speed must be at most " + JOINT_SPEED_LIMIT + " " + Units.getText().unitDegS());
	}
}
