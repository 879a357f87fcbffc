/*
 * Answers the dashboard programState command by joining the holder's state name with the name of
 * the program that DashBoard holds.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.program.ProgramStateHolder;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Inject;

/**
 * Dashboard command "programState": the program state, followed by the loaded program's name when
 * it has one.
 */
public class ProgramStateAction implements DashBoardAction {

	private final ProgramStateHolder programStateHolder;

	@Inject
	public ProgramStateAction(ProgramStateHolder programStateHolder) {
		this.programStateHolder = programStateHolder;
	}

	@Override
	public String getCommand() {
		return "programState";
	}

	@Override
	public String perform(String argument) {
		ProgramRootNode program = DashBoard.getProgram();
		// The enum's name gives the reply text, such as PAUSED.
		String state = programStateHolder.getProgramState().name();
		// With no program, or with a new program that has no name yet, the reply is the state
		// alone, such as STOPPED. Otherwise it is the state, a space and the name.
		return program == null || program.getName() == null ? state : state + " " + program.getName();
	}
}
