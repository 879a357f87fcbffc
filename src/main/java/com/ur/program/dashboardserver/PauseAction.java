/*
 * Answers the dashboard pause command. It reads the state that ProgramStateHolder holds and asks
 * DashBoard to pause only when that state is PLAYING.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;

import gui.polyscope.DashBoard;

import javax.inject.Inject;

/**
 * Dashboard command "pause": pauses the running program. A program that does not run cannot be
 * paused.
 */
public class PauseAction implements DashBoardAction {

	private final ProgramStateHolder programStateHolder;

	@Inject
	public PauseAction(ProgramStateHolder programStateHolder) {
		this.programStateHolder = programStateHolder;
	}

	@Override
	public String getCommand() {
		return "pause";
	}

	@Override
	public String perform(String argument) {
		// The state is set from the controller's messages. A paused or stopped program fails here,
		// and DashBoard is not called.
		if (programStateHolder.getProgramState() != ProgramState.PLAYING) {
			return "Failed to execute: pause";
		}
		DashBoard.pauseProgram();
		return "Pausing program";
	}
}
