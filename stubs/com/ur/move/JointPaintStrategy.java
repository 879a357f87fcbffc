// Stand-in for the host program's JointPaintStrategy.
package com.ur.move;

/** How the move tab draws the joints; it keeps what it was told. */
public class JointPaintStrategy {

	private boolean targetPositionsHidden;

	public void hideTargetPositions() {
		targetPositionsHidden = true;
	}

	public boolean isTargetPositionsHidden() {
		return targetPositionsHidden;
	}
}
