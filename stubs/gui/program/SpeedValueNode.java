// Stand-in for the host program's SpeedValueNode.
package gui.program;

/** A node with its own motion speed. */
public interface SpeedValueNode {

	/** The speed in SI units: metres per second for tool motion, radians per second for joint motion. */
	double getSpeed();

	void setSpeed(double speed);

	/** Whether the motion is a tool (Cartesian) motion rather than a joint motion. */
	boolean isCartesianMotion();
}
