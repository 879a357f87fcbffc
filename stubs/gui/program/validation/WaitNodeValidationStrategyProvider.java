// Stand-in for the host program's WaitNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

/** Checks the values typed on the wait card, in the units shown. */
@Singleton
public class WaitNodeValidationStrategyProvider {

	/** A wait of at most one day, in seconds. */
	public ValidationStrategy getWaitTimeValidator() {
		long limit = TimeUnit.DAYS.toSeconds(1);
		return ValidationFactory.getRangeValidator(0, limit, "The time must be at most " + limit + " " + Units.getText().unitS());
	}

	public ValidationStrategy getElectricalCurrentValidator() {
		return ValidationFactory.getRangeValidator(4, 20, "The current must be between 4 and 20 " + Units.getText().unitMa());
	}

	public ValidationStrategy getElectricalPotentialValidator() {
		return ValidationFactory.getRangeValidator(0, 10, "The voltage must be between 0 and 10 " + Units.getText().unitVolts());
	}

	public ValidationStrategy getNumberValidator() {
		return ValidationFactory.getNumberValidator();
	}
}
