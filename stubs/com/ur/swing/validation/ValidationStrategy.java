// Stand-in for the host program's ValidationStrategy.
package com.ur.swing.validation;

import java.util.function.Predicate;

/** Decides whether the text of an input field is acceptable, and says why when it is not. */
public class ValidationStrategy {

	public static final ValidationStrategy ALWAYS_VALID = new ValidationStrategy(text -> true, "");

	private final Predicate<String> accepts;
	private final String errorMessage;

	public ValidationStrategy(Predicate<String> accepts, String errorMessage) {
		this.accepts = accepts;
		this.errorMessage = errorMessage;
	}

	public boolean isValid(String text) {
		return accepts.test(text);
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/** Why the given text is refused. */
	public String getErrorMessage(String text) {
		return getErrorMessage();
	}

	/** Hands each check on to the strategy it holds, which may be swapped at any time. */
	public static class ValidationWrapperStrategy extends ValidationStrategy {

		private ValidationStrategy strategy = ALWAYS_VALID;

		public ValidationWrapperStrategy() {
			super(text -> true, "");
		}

		public void setStrategy(ValidationStrategy strategy) {
			this.strategy = strategy;
		}

		@Override
		public boolean isValid(String text) {
			return strategy.isValid(text);
		}

		@Override
		public String getErrorMessage() {
			return strategy.getErrorMessage();
		}
	}
}
