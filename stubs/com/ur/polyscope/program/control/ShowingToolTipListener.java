// Stand-in for the host program's ShowingToolTipListener.
package com.ur.polyscope.program.control;

public interface ShowingToolTipListener {

	void toolTipShown();

	void toolTipClosed();
}
