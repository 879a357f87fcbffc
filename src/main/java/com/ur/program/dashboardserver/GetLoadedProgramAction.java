package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

/**
 * Dashboard command "get loaded program": the name the loaded program is saved under.
 */
public class GetLoadedProgramAction implements DashBoardAction {

	@Override
	public String getCommand() {
		return "get loaded program";
	}

	@Override
	public String perform(String argument) {
		ProgramRootNode program = DashBoard.getProgram();
		// A new program has no name until it is saved.
		if (program == null || program.getName() == null) {
			return "No program loaded";
		}
		return "Loaded program: " + program.getName();
	}
}
