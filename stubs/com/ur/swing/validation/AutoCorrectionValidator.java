// Stand-in for the host program's AutoCorrectionValidator.
package com.ur.swing.validation;

import java.util.function.Predicate;

/** A range check on a number field's text. */
public class AutoCorrectionValidator extends ValidationStrategy {

	public static final AutoCorrectionValidator ALWAYS_VALID = new AutoCorrectionValidator(text -> true, "");

	public AutoCorrectionValidator(double minimum, double maximum, String errorMessage) {
		this(text -> {
			Double value = ValidationFactory.parse(text);
			return value != null && value >= minimum && value <= maximum;
		}, errorMessage);
	}

	private AutoCorrectionValidator(Predicate<String> accepts, String errorMessage) {
		super(accepts, errorMessage);
	}
}
