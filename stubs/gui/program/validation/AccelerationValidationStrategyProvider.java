// Stand-in for the host program's AccelerationValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Singleton;

/** Checks accelerations typed in number fields against the robot's limits, in the units shown. */
@Singleton
public class AccelerationValidationStrategyProvider {

	/** The robot's tool acceleration limit in mm/s². */
	static final int TOOL_ACCELERATION_LIMIT = 15000;
	/** The robot's joint acceleration limit in deg/s². */
	static final int JOINT_ACCELERATION_LIMIT = 2000;

	public ValidationStrategy getCartesianJointAccelerationLimitValidator() {
		return ValidationFactory.getRangeValidator(0, TOOL_ACCELERATION_LIMIT,
				"The tool acceleration must be at most " + TOOL_ACCELERATION_LIMIT + " " + Units.getText().unitMmS2());
	}

	public ValidationStrategy getJointAccelerationLimitValidator() {
		return ValidationFactory.getRangeValidator(0, JOINT_ACCELERATION_LIMIT,
				"The joint acceleration must be at most " + JOINT_ACCELERATION_LIMIT + " " + Units.getText().unitDegS2());
	}
}
