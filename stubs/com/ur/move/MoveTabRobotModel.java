// Stand-in for the host program's MoveTabRobotModel.
package com.ur.move;

import com.ur.polyscope.tcp.TCP;

/** The robot as the move tab shows it. */
public class MoveTabRobotModel {

	private TCP displayedTCP;

	public TCP getDisplayedTCP() {
		return displayedTCP;
	}

	public void setDisplayedTCP(TCP displayedTCP) {
		this.displayedTCP = displayedTCP;
	}
}
