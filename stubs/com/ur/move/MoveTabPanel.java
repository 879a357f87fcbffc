// Stand-in for the host program's MoveTabPanel.
package com.ur.move;

import javax.swing.JPanel;

/** The move tab's panel: the robot it shows and whether OK and Cancel are shown. */
public class MoveTabPanel extends JPanel {

	private final MoveTabRobotModel robotModel = new MoveTabRobotModel();
	private boolean okCancelShown;

	public MoveTabRobotModel getRobotModel() {
		return robotModel;
	}

	public void showOkCancelPanel() {
		okCancelShown = true;
	}

	public boolean isOkCancelShown() {
		return okCancelShown;
	}
}
