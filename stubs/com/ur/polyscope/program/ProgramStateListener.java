// Stand-in for the host program's ProgramStateListener.
package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;

public interface ProgramStateListener {

	void programStateChanged(ProgramState oldState, ProgramState newState);
}
