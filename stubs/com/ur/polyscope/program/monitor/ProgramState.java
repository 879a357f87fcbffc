// Stand-in for the host program's ProgramState.
package com.ur.polyscope.program.monitor;

public enum ProgramState {
	STOPPED, PLAYING, PAUSED
}
