// Stand-in for the host program's SetNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.units.Units;
import com.ur.swing.validation.ValidationFactory;
import com.ur.swing.validation.ValidationStrategy;

import javax.inject.Singleton;

/** Checks the values typed on the set card, in the units shown. */
@Singleton
public class SetNodeValidationStrategyProvider {

	public ValidationStrategy getElectricalCurrentValidator() {
		return ValidationFactory.getRangeValidator(4, 20, "The current must be between 4 and 20 " + Units.getText().unitMa());
	}

	public ValidationStrategy getElectricalPotentialValidator() {
		return ValidationFactory.getRangeValidator(0, 10, "The voltage must be between 0 and 10 " + Units.getText().unitVolts());
	}
}
