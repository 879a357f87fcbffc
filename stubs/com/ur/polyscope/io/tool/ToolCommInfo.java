// Stand-in for the host program's ToolCommInfo.
package com.ur.polyscope.io.tool;

/** Whether the tool communication interface is on. */
public class ToolCommInfo {

	private final boolean enabled;

	public ToolCommInfo(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
