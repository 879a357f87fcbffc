// Stand-in for the host program's SwingUtil.
package com.ur.swing;

import javax.swing.SwingUtilities;

public class SwingUtil {

	/** Runs the work later on the Swing event thread. */
	public static void invokeLater(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}
}
