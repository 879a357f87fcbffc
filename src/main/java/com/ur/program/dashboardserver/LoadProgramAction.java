package com.ur.program.dashboardserver;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.util.logging.LogTime;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Dashboard command "load NAME": stops the program and loads the program saved under NAME in its
 * place. Unsaved changes of the program that is replaced are dropped.
 */
public class LoadProgramAction implements DashBoardAction {

	/**
	 * The time log that a load starts here; TrackLoadTime stops it when the load has completed, and
	 * a failed load stops it here.
	 */
	static final String LOAD_TIME_LOG = "dashboard_load_program";

	private final ProgramRootNodePersistence programRootNodePersistence;

	@Inject
	public LoadProgramAction(ProgramRootNodePersistence programRootNodePersistence) {
		this.programRootNodePersistence = programRootNodePersistence;
	}

	@Override
	public String getCommand() {
		return "load";
	}

	@Override
	public String perform(String argument) {
		if (argument.isEmpty()) {
			return "Failed to execute: load";
		}
		File file = ProgramRootNodePersistence.fileOf(argument);
		if (!file.isFile()) {
			return "File not found: " + file.getPath();
		}
		DashBoard.stopProgram();
		LogTime.startLog(LOAD_TIME_LOG);
		try {
			programRootNodePersistence.load(file);
		} catch (IOException e) {
			LogTime.stopLog(LOAD_TIME_LOG);
			return "Error while loading program: " + file.getPath();
		}
		return "Loading program: " + file.getPath();
	}
}
