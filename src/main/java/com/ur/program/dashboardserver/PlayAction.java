package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.program.ProgramControl;

import gui.polyscope.DashBoard;

import javax.inject.Inject;

/**
 * Dashboard command "play": starts the loaded program as the play button does, or resumes it when
 * it is paused.
 */
public class PlayAction implements DashBoardAction {

	private final ProgramControl programControl;

	@Inject
	public PlayAction(ProgramControl programControl) {
		this.programControl = programControl;
	}

	@Override
	public String getCommand() {
		return "play";
	}

	@Override
	public String perform(String argument) {
		if (DashBoard.getProgram() == null) {
			return "Failed to execute: play";
		}
		programControl.startProgram();
		return "Starting program";
	}
}
