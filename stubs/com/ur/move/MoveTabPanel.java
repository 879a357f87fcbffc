// Stand-in for the host program's MoveTabPanel.
package com.ur.move;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/** The move tab's panel: the robot it shows and whether OK and Cancel are shown. */
public class MoveTabPanel extends JPanel {

	private final MoveTabRobotModel robotModel = new MoveTabRobotModel();
	private final JButton ok = new JButton("OK");
	private final JButton cancel = new JButton("Cancel");
	private boolean okCancelShown;

	public MoveTabPanel() {
		add(ok);
		add(cancel);
		ok.setVisible(false);
		cancel.setVisible(false);
	}

	/** Told when the user presses OK, or Cancel. */
	public void addOkCancelListeners(ActionListener okListener, ActionListener cancelListener) {
		ok.addActionListener(okListener);
		cancel.addActionListener(cancelListener);
	}

	public MoveTabRobotModel getRobotModel() {
		return robotModel;
	}

	public void showOkCancelPanel() {
		okCancelShown = true;
		ok.setVisible(true);
		cancel.setVisible(true);
	}

	public boolean isOkCancelShown() {
		return okCancelShown;
	}
}
