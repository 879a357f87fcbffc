// Stand-in for the host program's DashBoardAction: one command of the dashboard server.
package com.ur.dashboardserver;

public interface DashBoardAction {

	/** The command word (or words) that a dashboard line starts with. */
	String getCommand();

	/** Performs the command with the rest of the line (trimmed, may be empty); returns the reply. */
	String perform(String argument);
}
