// Stand-in for the host program's MeasuredPosition.
package gui.program.position;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;

import javax.media.j3d.Transform3D;

/** A position measured on the robot: its joints, with the tool pose worked out from them. */
public class MeasuredPosition extends Position {

	public MeasuredPosition(JointPositionVector joints, Transform3D tcpOffset, KinematicsCalibration calibration) {
		super(new JointPositionVector(joints), toolPose(joints, tcpOffset, calibration));
	}

	private static Pose6d toolPose(JointPositionVector joints, Transform3D tcpOffset, KinematicsCalibration calibration) {
		Transform3D tool = calibration.forwardKinematics(joints);
		tool.mul(tcpOffset);
		return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(tool);
	}
}
