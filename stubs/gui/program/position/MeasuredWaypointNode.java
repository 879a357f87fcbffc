// Stand-in for the host program's MeasuredWaypointNode.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.polyscope.valueobjects.value.ToolPosition;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;

/** A waypoint taught on the robot; a relative one moves by the difference of its from and to points. */
public class MeasuredWaypointNode extends WaypointNode {

	private static MeasuredWaypointNode featureTransformOwner;

	/** The waypoint whose feature the next taught pose is given in; null when none is being taught. */
	public static void setFeatureTransformOwner(MeasuredWaypointNode owner) {
		featureTransformOwner = owner;
	}

	public JointPositionVector getJointPositionVector() {
		return getActualJointPositionVector();
	}

	/** Metres between the from and to points; NaN while either is not taught. */
	public double getDistanceBetweenPoints() {
		if (data.fromPose == null || data.pose == null) {
			return Double.NaN;
		}
		return new ToolPosition(data.fromPose.toArray()).distance(new ToolPosition(data.pose.toArray()));
	}

	/** Radians the tool turns from the from point to the to point. */
	public double getAngleBetweenPoints() {
		Transform3D relative = Pose6dTransformUtils.getTransform3D(data.fromPose);
		relative.invert();
		relative.mul(Pose6dTransformUtils.getTransform3D(data.pose));
		Matrix3d rotation = new Matrix3d();
		relative.get(rotation);
		AxisAngle4d angle = new AxisAngle4d();
		angle.set(rotation);
		return Math.abs(angle.angle);
	}
}
