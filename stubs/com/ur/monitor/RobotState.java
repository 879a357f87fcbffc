// Stand-in for the host program's RobotState.
package com.ur.monitor;

import com.ur.lang.react.Recipe;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.robot.configuration.kinematics.KinematicsCalibration;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.constants.dev.SafetyMode;

import java.util.function.Consumer;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.swing.SwingUtilities;

/**
 * The state of the stand-in's in-memory robot. Requests to the robot change it at once: the
 * change is made on a copy, which then becomes the latest state and is published, in order, on the
 * Swing event thread to the recipe that the host binder injects.
 */
public class RobotState implements Cloneable {

	private static final KinematicsCalibration KINEMATICS = new KinematicsCalibration();
	private static volatile RobotState latest = new RobotState();
	@Inject
	private static Recipe<RobotState> recipe;

	public JointPositionVector jointPosition = new JointPositionVector(new double[6]);
	public Pose6d tcpOffset = new Pose6d(0, 0, 0, 0, 0, 0);
	public Pose6d tool = toolPose(jointPosition, tcpOffset);
	public RobotMode robotMode = RobotMode.POWER_OFF;
	public boolean programRunning;
	public SafetyMode safetyMode = SafetyMode.NORMAL;
	/** The freedrive input of the tool or the control box. */
	public boolean freedriveIOPressed;
	/** The teach button on the back of the teach pendant; it is seen pressed even while disabled. */
	public boolean teachButtonPressed;
	public boolean teachButtonEnabled = true;

	public boolean isTeachButtonPressed() {
		return teachButtonPressed;
	}

	/** The kinematics of the robot's arm. */
	public static KinematicsCalibration getKinematics() {
		return KINEMATICS;
	}

	public static RobotState getLatestRobotState() {
		return latest;
	}

	public static synchronized void change(Consumer<RobotState> change) {
		RobotState next = latest.copy();
		change.accept(next);
		latest = next;
		Recipe<RobotState> published = recipe;
		if (published != null) {
			SwingUtilities.invokeLater(() -> published.publish(next));
		}
	}

	/** The tool pose in base coordinates: the flange pose of the joints with the TCP offset. */
	public static Pose6d toolPose(JointPositionVector joints, Pose6d tcpOffset) {
		Transform3D flange = KINEMATICS.forwardKinematics(joints);
		flange.mul(Pose6dTransformUtils.getTransform3D(tcpOffset));
		return Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(flange);
	}

	private RobotState copy() {
		try {
			return (RobotState) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
