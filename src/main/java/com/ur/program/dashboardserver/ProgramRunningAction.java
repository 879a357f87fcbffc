/*
 * Answers the dashboard running command from the state in ProgramStateHolder. The argument is
 * ignored.
 */
package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;

import javax.inject.Inject;

/**
 * Dashboard command "running": whether the program is playing. A paused program does not run.
 */
public class ProgramRunningAction implements DashBoardAction {

	private final ProgramStateHolder programStateHolder;

	@Inject
	public ProgramRunningAction(ProgramStateHolder programStateHolder) {
		this.programStateHolder = programStateHolder;
	}

	@Override
	public String getCommand() {
		return "running";
	}

	@Override
	public String perform(String argument) {
		// Only PLAYING gives true. PAUSED and STOPPED both give "Program running: false".
		return "Program running: " + (programStateHolder.getProgramState() == ProgramState.PLAYING);
	}
}
