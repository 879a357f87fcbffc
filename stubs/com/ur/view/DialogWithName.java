// Stand-in for the host program's DialogWithName.
package com.ur.view;

/** Dialogs that carry a name, so that they can be found among the windows. */
public enum DialogWithName {
	RUNTIME_EXCEPTION;

	public String getName() {
		return name();
	}
}
