// Stand-in for the host program's AccelerationValueNode.
package gui.program;

/** A node with its own motion acceleration. */
public interface AccelerationValueNode {

	/** The acceleration in SI units: m/s² for tool motion, rad/s² for joint motion. */
	double getAcceleration();

	void setAcceleration(double acceleration);

	/** Whether the motion is a tool (Cartesian) motion rather than a joint motion. */
	boolean isCartesianMotion();
}
