// Stand-in for the host program's KinematicsCalibration.
package com.ur.polyscope.robot.configuration.kinematics;

import com.ur.monitor.model.JointPositionVector;

import java.io.Serializable;

import javax.media.j3d.Transform3D;
import javax.vecmath.Vector3d;

/**
 * The stand-in robot's kinematics: a Denavit-Hartenberg table (a, d, alpha per joint) of a
 * nominal six-joint arm, and the flange pose it gives for a set of joint angles.
 */
public class KinematicsCalibration implements Serializable {

	private final double[] a = { 0, -0.45, -0.40, 0, 0, 0 };
	private final double[] d = { 0.15, 0, 0, 0.12, 0.10, 0.09 };
	private final double[] alpha = { Math.PI / 2, 0, 0, Math.PI / 2, -Math.PI / 2, 0 };

	/** The flange in base coordinates for the given joints. */
	public Transform3D forwardKinematics(JointPositionVector joints) {
		double[] q = joints.getJoints();
		Transform3D result = new Transform3D();
		for (int i = 0; i < a.length; i++) {
			Transform3D rotZ = new Transform3D();
			rotZ.rotZ(q[i]);
			Transform3D link = new Transform3D();
			link.setTranslation(new Vector3d(a[i], 0, d[i]));
			Transform3D rotX = new Transform3D();
			rotX.rotX(alpha[i]);
			// Rz(q) * Trans(a, 0, d) * Rx(alpha) is the usual Rz(q) Tz(d) Tx(a) Rx(alpha).
			result.mul(rotZ);
			result.mul(link);
			result.mul(rotX);
		}
		return result;
	}
}
