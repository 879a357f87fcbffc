// Stand-in for the host program's ProgramControl.
package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.util.event.EventNotificationService;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Singleton;

/** Plays, pauses and stops the loaded program on the controller. */
@Singleton
public class ProgramControl {

	/** Writes the program's script and runs it; the PlayProgramListeners hear of both steps. */
	public void startProgram() {
		ProgramRootNode program = DashBoard.getProgram();
		EventNotificationService.notify(PlayProgramListener.class, listener -> ((PlayProgramListener) listener).preparingPlay(program));
		ScriptWriter writer = program.writeScript();
		DashBoard.playProgram();
		EventNotificationService.notify(PlayProgramListener.class, listener -> ((PlayProgramListener) listener).playing(program, writer));
	}

	public void pauseProgram() {
		DashBoard.pauseProgram();
	}

	public void stopProgram() {
		DashBoard.stopProgram();
	}
}
