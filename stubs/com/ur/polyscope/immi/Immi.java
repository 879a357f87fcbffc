// Stand-in for the host program's Immi.
package com.ur.polyscope.immi;

/** The installation's Euromap 67 interface, off until enabled. */
public class Immi {

	private boolean enabled;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
