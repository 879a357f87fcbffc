/*
 * Decides whether the robot may start an automatic move to a target given either as joint
 * positions or as a tool transform, and tells the user why not when it may not. Each public method
 * builds an anonymous Template that supplies two checks, whether the target is undefined and
 * whether the robot already stands at it. Template.isReady runs the shared sequence: an undefined
 * target gives an error dialog, a robot that is not running is passed to the initialization
 * service, and a reached target gives a message dialog. Only when all three pass is the result
 * true.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.initializerobot.RobotInitializationService;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.program.internal.TextResource;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.view.constants.dev.RobotMode;

import gui.tools.DialogCreator;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;

public class AutoMoveHelperImpl implements AutoMoveHelper {
	private final RobotInitializationService initializationRobotDialog;
	private final DialogCreator dialogCreator;
	private final TextResource textResource;

	@Inject
	public AutoMoveHelperImpl(final TextResource textResource, final RobotInitializationService initializationRobotDialog,
			final DialogCreator dialogCreator) {
		this.textResource = textResource;
		this.initializationRobotDialog = initializationRobotDialog;
		this.dialogCreator = dialogCreator;
	}

	/**
	 * The joint target counts as reached when the latest joint positions equal it within a
	 * tolerance of 0.005.
	 */
	public boolean isReadyToTransitionToAutoMove(final JointPositionVector target) {
		return new Template() {

			@Override
			public boolean undefined() {
				return target.isUndefined();
			}

			@Override
			public boolean alreadyHere() {
				final RobotState latestRobotState = RobotState.getLatestRobotState();
				final JointPositionVector currentPosition = new JointPositionVector(latestRobotState.jointPosition);
				return currentPosition.epsilonEquals(target, 0.005);
			}
		}.isReady();
	}

	/**
	 * A null transform is the only undefined case; the target counts as reached when the
	 * aggregated distance from the current tool pose is at most 0.005, so 0.004 gives false with a
	 * message and 0.006 gives true.
	 */
	public boolean isReadyToTransitionToAutoMove(final Transform3D target) {
		return new Template() {

			@Override
			public boolean undefined() {
				if (target == null) {
					return true;
				}
				return false;
			}

			@Override
			public boolean alreadyHere() {
				final Pose6d currentPose = new Pose6d(RobotState.getLatestRobotState().tool);
				final Pose6d targetPose = Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(target);

				if (Pose6dTransformUtils.aggregatedDistanceTo(currentPose, targetPose) <= 0.005) {
					return true;
				}

				return false;
			}
		}.isReady();
	}

	/**
	 * Each false return has already shown a dialog or started initialization, so callers only need
	 * to proceed on true.
	 */
	private abstract class Template {
		/**
		 * @return true if ready
		 */
		public boolean isReady() {

			if (undefined()) {
				dialogCreator.showErrorDialog(
						new ErrorMessage(textResource.undefinedPosition(), textResource.undefinedPosition()), new OkDialogListener());
				return false;
			}

			// The target check comes first, so alreadyHere never receives an undefined target such
			// as a null transform.
			final RobotState latestRobotState = RobotState.getLatestRobotState();

			if (!latestRobotState.robotMode.equals(RobotMode.RUNNING)) {
				initializationRobotDialog.initializeRobot();
				return false;
			}

			// This runs only once the robot is in RUNNING mode, so the position compared is a live
			// one.
			if (alreadyHere()) {
				dialogCreator.showMessageDialog(new DialogMessage(textResource.robotIsAlreadAtThisPosition(),
						textResource.robotIsAlreadAtThisPosition()), MessageDialogType.MESSAGE, new OkDialogListener());
				return false;
			}
			return true;
		}

		protected abstract boolean undefined();

		protected abstract boolean alreadyHere();

	}
}
