package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;

import gui.polyscope.DashBoard;
import gui.polyscope.SaveProgramService;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

/**
 * Dashboard command "isProgramSaved": "true" and the program's name when the loaded program is
 * saved as it is, else "false". A program that has never been saved is not saved.
 */
public class QueryProgramSavedAction implements DashBoardAction {

	private final SaveProgramService saveProgramService;

	@Inject
	public QueryProgramSavedAction(SaveProgramService saveProgramService) {
		this.saveProgramService = saveProgramService;
	}

	@Override
	public String getCommand() {
		return "isProgramSaved";
	}

	@Override
	public String perform(String argument) {
		ProgramRootNode program = DashBoard.getProgram();
		if (program == null || program.getName() == null) {
			return "false";
		}
		return (saveProgramService.hasChanges() ? "false " : "true ") + program.getName();
	}
}
