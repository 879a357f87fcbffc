// Stand-in for the host program's AutoMoveCallback.
package com.ur.polyscope.move;

/** Told when an automatic move has ended. */
public class AutoMoveCallback {

	public void moveFinished() {
	}

	/** A callback that needs nothing done when the move ends. */
	public static class Template extends AutoMoveCallback {
	}
}
