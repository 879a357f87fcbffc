// Stand-in for the host program's WarningMessage.
package com.ur.swing.dialog;

/** A warning to show: the name its dialog is found by, a title and the message. */
public class WarningMessage {

	private final String name;
	private final String title;
	private final String message;

	public WarningMessage(String name, String title, String message) {
		this.name = name;
		this.title = title;
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}
}
