// Stand-in for the host program's DomainComponent.
package com.ur.polyscope.application;

import java.io.Serializable;

/** A value of the installation that a node refers to, such as a TCP or a payload. */
public class DomainComponent implements Serializable {

	private final boolean enabled;

	/** A value not in use. */
	public DomainComponent() {
		this(false);
	}

	public DomainComponent(boolean enabled) {
		this.enabled = enabled;
	}

	/** Whether the node that refers to the value uses it. */
	public boolean isEnabled() {
		return enabled;
	}
}
