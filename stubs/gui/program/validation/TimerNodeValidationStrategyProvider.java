// Stand-in for the host program's TimerNodeValidationStrategyProvider.
package gui.program.validation;

import com.ur.swing.TextProvider;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Checks the values typed on the timer card. */
@Singleton
public class TimerNodeValidationStrategyProvider {

	private final VariableLookupService lookupService;

	@Inject
	public TimerNodeValidationStrategyProvider(VariableLookupService lookupService) {
		this.lookupService = lookupService;
	}

	/**
	 * A variable name: a letter, then letters, digits or underscores, not used by another variable.
	 * The variable's current name, read when checking, is accepted.
	 */
	public ValidationStrategy getVariableNameValidator(TextProvider currentName, Class<? extends Variable> type) {
		return new ValidationStrategy(name -> name.matches("[A-Za-z][A-Za-z0-9_]*")
				&& (name.equals(currentName.getText()) || !isTaken(name)),
				"Not a free variable name");
	}

	private boolean isTaken(String name) {
		for (Variable each : lookupService.getAllProgramAndInstallationVariables()) {
			if (each.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
}
