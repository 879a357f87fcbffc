// Stand-in for the host program's ValidationFactory.
package com.ur.swing.validation;

/** Ready-made validation strategies for number fields. */
public class ValidationFactory {

	public static ValidationStrategy getRangeValidator(double minimum, double maximum, String errorMessage) {
		return new ValidationStrategy(text -> {
			Double value = parse(text);
			return value != null && value >= minimum && value <= maximum;
		}, errorMessage);
	}

	public static ValidationStrategy getNumberValidator() {
		return new ValidationStrategy(text -> parse(text) != null, "Not a number");
	}

	/** The number in the text, or null when there is none; a comma counts as the decimal point. */
	static Double parse(String text) {
		try {
			return Double.valueOf(text.trim().replace(',', '.'));
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
