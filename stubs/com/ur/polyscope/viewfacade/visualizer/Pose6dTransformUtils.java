// Stand-in for the host program's Pose6dTransformUtils.
package com.ur.polyscope.viewfacade.visualizer;

import com.ur.monitor.model.Pose6d;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Matrix3d;
import javax.vecmath.Vector3d;

public class Pose6dTransformUtils {

	public static Transform3D getTransform3D(Pose6d pose) {
		double[] p = pose.toArray();
		Vector3d rotation = new Vector3d(p[3], p[4], p[5]);
		double angle = rotation.length();
		Transform3D transform = new Transform3D();
		if (angle > 0) {
			rotation.scale(1 / angle);
			transform.set(new AxisAngle4d(rotation, angle));
		}
		transform.setTranslation(new Vector3d(p[0], p[1], p[2]));
		return transform;
	}

	public static Pose6d getPose6dEquivalentOfTransform3D(Transform3D transform) {
		Matrix3d rotation = new Matrix3d();
		Vector3d translation = new Vector3d();
		transform.get(rotation, translation);
		AxisAngle4d axisAngle = new AxisAngle4d();
		axisAngle.set(rotation);
		return new Pose6d(translation.x, translation.y, translation.z,
				axisAngle.x * axisAngle.angle, axisAngle.y * axisAngle.angle, axisAngle.z * axisAngle.angle);
	}

	/** The distance between the positions (m) plus the angle between the orientations (rad). */
	public static double aggregatedDistanceTo(Pose6d from, Pose6d to) {
		Transform3D a = getTransform3D(from);
		Transform3D b = getTransform3D(to);
		Vector3d ta = new Vector3d();
		Vector3d tb = new Vector3d();
		a.get(ta);
		b.get(tb);
		ta.sub(tb);
		Transform3D relative = new Transform3D();
		relative.invert(a);
		relative.mul(b);
		Matrix3d rotation = new Matrix3d();
		relative.get(rotation);
		AxisAngle4d angle = new AxisAngle4d();
		angle.set(rotation);
		return ta.length() + Math.abs(angle.angle);
	}
}
