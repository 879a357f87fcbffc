// Stand-in part shared by the host program's nodes with their own speed, acceleration and OptiMove values.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.MoveNodeWithOptiMove;
import com.ur.polyscope.valueobjects.Percentage;

/**
 * Keeps the values of an {@link OptiMoveNode}: its own speed and acceleration (joint motion's
 * defaults at first) and the OptiMove shares.
 */
public abstract class MotionValuesNode extends AbstractProgramNode {

	protected static final double DEFAULT_JOINT_SPEED = Math.toRadians(60);
	protected static final double DEFAULT_JOINT_ACCELERATION = Math.toRadians(80);
	protected static final double DEFAULT_OPTIMOVE_SPEED = 0.3;

	private double speed = DEFAULT_JOINT_SPEED;
	private double acceleration = DEFAULT_JOINT_ACCELERATION;
	private boolean usingOptiMove;
	private Percentage optiMoveSpeed = Percentage.from(DEFAULT_OPTIMOVE_SPEED);
	private Percentage optiMoveAcceleration = Percentage.from(MoveNodeWithOptiMove.getScaledAcceleration(DEFAULT_OPTIMOVE_SPEED));

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getAcceleration() {
		return acceleration;
	}

	public void setAcceleration(double acceleration) {
		this.acceleration = acceleration;
	}

	public boolean isUsingOptiMove() {
		return usingOptiMove;
	}

	public void setUsingOptiMove(boolean usingOptiMove) {
		this.usingOptiMove = usingOptiMove;
	}

	public Percentage getOptiMoveSpeed() {
		return optiMoveSpeed;
	}

	public void setOptiMoveSpeed(Percentage speed) {
		this.optiMoveSpeed = speed;
	}

	public Percentage getOptiMoveAcceleration() {
		return optiMoveAcceleration;
	}

	public void setOptiMoveAcceleration(Percentage acceleration) {
		this.optiMoveAcceleration = acceleration;
	}
}
