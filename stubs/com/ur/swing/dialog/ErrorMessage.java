// Stand-in for the host program's ErrorMessage.
package com.ur.swing.dialog;

/** An error to show: a title, the message and, when there are any, details. */
public class ErrorMessage {

	private final String title;
	private final String message;
	private final String details;

	public ErrorMessage(String title, String message) {
		this(title, message, null);
	}

	public ErrorMessage(String title, String message, String details) {
		this.title = title;
		this.message = message;
		this.details = details;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}

	private String name;

	/** An error whose dialog can be found by its name. */
	public ErrorMessage(String name, String title, String message, String details) {
		this(title, message, details);
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
