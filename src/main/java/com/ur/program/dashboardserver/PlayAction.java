package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.polyscope.DashBoard;

/**
 * Dashboard command "play": starts the loaded program, or resumes it when it is paused.
 */
public class PlayAction implements DashBoardAction {

	@Override
	public String getCommand() {
		return "play";
	}

	@Override
	public String perform(String argument) {
		if (DashBoard.getProgram() == null) {
			return "Failed to execute: play";
		}
		DashBoard.playProgram();
		return "Starting program";
	}
}
