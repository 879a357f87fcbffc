package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.polyscope.DashBoard;

/**
 * Dashboard command "stop": stops the running or paused program.
 */
public class StopAction implements DashBoardAction {

	@Override
	public String getCommand() {
		return "stop";
	}

	@Override
	public String perform(String argument) {
		DashBoard.stopProgram();
		return "Stopped";
	}
}
