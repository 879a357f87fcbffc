// Stand-in for the host program's OptiMoveNode.
package gui.program;

import com.ur.polyscope.valueobjects.Percentage;

/**
 * A node whose motion is given either by its own speed and acceleration or, with OptiMove, by a
 * share of the robot's limits.
 */
public interface OptiMoveNode extends SpeedValueNode, AccelerationValueNode {

	boolean isUsingOptiMove();

	void setUsingOptiMove(boolean usingOptiMove);

	Percentage getOptiMoveSpeed();

	void setOptiMoveSpeed(Percentage speed);

	Percentage getOptiMoveAcceleration();

	void setOptiMoveAcceleration(Percentage acceleration);
}
