// Stand-in for the host program's AutoMoveTab.
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.move.AutoMoveCallback;
import com.ur.polyscope.move.MoveRequestFactory;
import com.ur.polyscope.move.RobotMovement;
import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.swing.CardPanel;

import javax.inject.Inject;
import javax.media.j3d.Transform3D;
import javax.swing.JButton;

/**
 * The auto-move tab: entered with joint angles or a tool pose, it moves the robot there when the
 * user presses Auto and the helper finds the robot ready; the card that opened the tab then shows
 * again, as it does on Cancel.
 */
public class AutoMoveTab extends CardPanel {

	private final AutoMoveHelper autoMoveHelper;
	private final MoveRequestFactory moveRequestFactory;
	private final RobotMovement robotMovement;

	@Inject
	public AutoMoveTab(AutoMoveHelper autoMoveHelper, MoveRequestFactory moveRequestFactory, RobotMovement robotMovement) {
		this.autoMoveHelper = autoMoveHelper;
		this.moveRequestFactory = moveRequestFactory;
		this.robotMovement = robotMovement;
		JButton auto = new JButton("Auto");
		auto.addActionListener(e -> {
			if (autoMove()) {
				showStackedCard();
			}
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> showStackedCard());
		add(auto);
		add(cancel);
	}

	/** Moves the robot to the target it was entered with; false when the helper refused. */
	public boolean autoMove() {
		Object target = getNode();
		if (target instanceof JointPositionVector) {
			JointPositionVector joints = (JointPositionVector) target;
			if (!autoMoveHelper.isReadyToTransitionToAutoMove(joints)) {
				return false;
			}
			robotMovement.moveTo(moveRequestFactory.createMoveRequest(new JointConfiguration(joints.getJoints()),
					new AutoMoveCallback.Template()));
			return true;
		}
		Transform3D pose = (Transform3D) target;
		if (!autoMoveHelper.isReadyToTransitionToAutoMove(pose)) {
			return false;
		}
		robotMovement.moveTo(moveRequestFactory.createMoveRequest(
				new ToolPosition(Pose6dTransformUtils.getPose6dEquivalentOfTransform3D(pose).toArray()),
				new AutoMoveCallback.Template()));
		return true;
	}
}
