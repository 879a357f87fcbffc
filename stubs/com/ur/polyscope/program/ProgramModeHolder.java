// Stand-in for the host program's ProgramModeHolder.
package com.ur.polyscope.program;

import javax.inject.Singleton;

/** Whether the loaded program may be edited. */
@Singleton
public class ProgramModeHolder {

	public enum ProgramMode {
		Normal, ReadOnly
	}

	private ProgramMode mode = ProgramMode.Normal;

	public ProgramMode getMode() {
		return mode;
	}

	public void setMode(ProgramMode mode) {
		this.mode = mode;
	}
}
