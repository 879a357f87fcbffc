package com.ur.program.dashboardserver;

import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;
import com.ur.util.logging.LogTime;

import java.io.File;

/**
 * Logs how long a program load that the dashboard asked for took. Loads started elsewhere have no
 * time log running and are not logged.
 */
public class TrackLoadTime implements LoadFileCompleted {

	@Override
	public void loadFileCompleted(File file) {
		LogTime.stopLog(LoadProgramAction.LOAD_TIME_LOG);
	}
}
