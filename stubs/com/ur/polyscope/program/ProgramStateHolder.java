// Stand-in for the host program's ProgramStateHolder.
package com.ur.polyscope.program;

import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

@Singleton
public class ProgramStateHolder {

	/** Unknown until the controller reports it. */
	private ProgramState programState;

	public ProgramState getProgramState() {
		return programState;
	}

	/** Stores the state and tells the ProgramStateListeners when it changed. */
	public void setProgramState(ProgramState programState) {
		ProgramState oldState = this.programState;
		this.programState = programState;
		if (oldState != programState) {
			EventNotificationService.notify(ProgramStateListener.class,
					listener -> ((ProgramStateListener) listener).programStateChanged(oldState, programState));
		}
	}
}
