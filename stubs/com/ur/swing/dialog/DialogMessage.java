// Stand-in for the host program's DialogMessage.
package com.ur.swing.dialog;

/** A message for a dialog: its title, its text and how urgent it is. */
public class DialogMessage {

	private final String title;
	private final String message;
	private DialogPriority priority = DialogPriority.NORMAL;

	public DialogMessage(String title, String message) {
		this.title = title;
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public String getMessage() {
		return message;
	}

	public DialogPriority getPriority() {
		return priority;
	}

	public void setPriority(DialogPriority priority) {
		this.priority = priority;
	}
}
