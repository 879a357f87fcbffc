/*
 * Checks the card of a fixed waypoint and the card of a pattern's position: teaching in the move
 * tab, editing the pose, and moving the robot there. Every test sets the robot mode first, because
 * the robot state is shared and the first test powers the robot off. Teaching moves the robot to
 * the given joints in the move tab and presses OK, after which the card shows the view of the pose
 * in place of its first placeholder. A pose edited without joint angles leaves the card with its
 * second placeholder, and with moving and editing turned off.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.waypoint.WaypointSteps.insertMove;
import static com.ur.program.waypoint.WaypointSteps.moveRobotTo;
import static com.ur.program.waypoint.WaypointSteps.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.move.poseeditor.PoseEditorPanel;
import com.ur.move.poseeditor.PoseRequest;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.view.constants.dev.RobotMode;

import gui.commandpanels.WaypointCard;
import gui.installation.services.ProgramLookupService;
import gui.main.ScreenUser;
import gui.polyscope.program.ProgramPanel;
import gui.program.PatternNode;
import gui.program.position.ImagePlaceHolder;
import gui.program.position.WaypointNode;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/** A fixed waypoint, and a position of a pattern: taught in the move tab, edited, moved to. */
public class WaypointFixedTypePanelTest {

	/**
	 * The two positions differ in every joint, so the checks can tell the taught joints from the
	 * edited ones.
	 */
	private static final double[] TAUGHT = { 0.1, -1.2, 1.0, -1.4, -1.5, 0.2 };
	private static final double[] EDITED = { 0.3, -1.0, 0.8, -1.3, -1.6, 0.1 };

	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Test
	public void setInTheMoveTabEditThePoseAndMoveTheRobotHere() throws Exception {
		// The robot is powered off, so the first press of Set starts it instead of opening the
		// move tab.
		RobotState.change(state -> state.robotMode = RobotMode.POWER_OFF);
		WaypointNode waypoint = selectNewWaypoint();
		user.onScreen(() -> {
			// Before teaching, the first placeholder is shown and moving the robot to the waypoint
			// is turned off.
			assertTrue(shown(user.inCard(ImagePlaceHolder.class, null).get(0)));
			assertFalse(button(WaypointCard.MOVE_ROBOT_HERE).isEnabled());
			// The first press starts the robot, the second opens the move tab.
			button(WaypointCard.SET_WAYPOINT).doClick();
		});
		assertEquals(RobotMode.RUNNING, RobotState.getLatestRobotState().robotMode);
		user.onScreen(() -> button(WaypointCard.SET_WAYPOINT).doClick());
		teachInMoveTab(TAUGHT);
		assertEquals(PositionNodeType.FIXED, waypoint.getPositionNodeType());
		assertArrayEquals(TAUGHT, waypoint.getActualJointPositionVector().getJoints(), 1e-9);
		// The taught tool pose must equal the robot's tool pose, which moveRobotTo works out from
		// the joints and the TCP offset.
		assertArrayEquals(RobotState.getLatestRobotState().tool.toArray(), waypoint.getActualToolPose().toArray(), 1e-9);
		user.onScreen(() -> {
			// After OK the card shown is again the waypoint's card.
			assertSame(waypoint, user.card().getNode());
			assertTrue(shown(poseView()));
			button(WaypointCard.EDIT_POSE).doClick();
		});
		PoseEditorPanel poseEditor = user.builder.get(PoseEditorPanel.class);
		// The pose editor is opened on this waypoint.
		assertSame(waypoint, poseEditor.getPosition());
		JointPositionVector edited = new JointPositionVector(EDITED);
		// The tool pose is worked out from the EDITED joints with the current TCP offset, so the
		// request's pose and joints agree.
		user.onScreen(() -> poseEditor.accept(
				new PoseRequest(RobotState.toolPose(edited, RobotState.getLatestRobotState().tcpOffset), edited)));
		assertArrayEquals(EDITED, waypoint.getActualJointPositionVector().getJoints(), 1e-9);
		// Moving the robot to the waypoint puts the robot's joints at EDITED.
		user.onScreen(() -> button(WaypointCard.MOVE_ROBOT_HERE).doClick());
		assertArrayEquals(EDITED, RobotState.getLatestRobotState().jointPosition.getJoints(), 1e-9);
	}

	@Test
	public void aPositionOfALinePatternIsTaughtOnThePositionCard() throws Exception {
		// The robot is set to running, because this test may run after the one that powers it off.
		RobotState.change(state -> state.robotMode = RobotMode.RUNNING);
		PatternNode[] pattern = new PatternNode[1];
		user.onScreen(() -> {
			user.builder.get(ProgramPanel.class).getProgramTree().setSelectionRow(1);
			user.press("Templates", "Pallet");
			// The pattern is the first child of the node that is selected after the Pallet
			// template is pressed.
			pattern[0] = (PatternNode) user.builder.get(ProgramLookupService.class).getSelectedNode().getFirstChild();
			pattern[0].setSelected();
		});
		// The Line button fills the pattern with positions, and the second of them is at index 1.
		user.onScreen(() -> user.inCard(JButton.class, "Line").get(0).doClick());
		WaypointNode second = (WaypointNode) pattern[0].getChildAt(1);
		user.onScreen(() -> second.setSelected());
		user.onScreen(() -> {
			// A pattern position has a position card, whose label names the position by its
			// number.
			assertTrue(user.card() instanceof PositionCardImpl);
			assertTrue(user.inCard(JLabel.class, null).stream()
					.anyMatch(label -> "Move the robot to position 2".equals(label.getText())));
			button(WaypointCard.SET_WAYPOINT).doClick();
		});
		teachInMoveTab(TAUGHT);
		// OK in the move tab teaches the joints to the second position.
		assertArrayEquals(TAUGHT, second.getActualJointPositionVector().getJoints(), 1e-9);
		user.onScreen(() -> {
			assertTrue(user.card() instanceof PositionCardImpl);
			assertTrue(shown(poseView()));
		});
	}

	@Test
	public void anEditedPoseWithoutJointAnglesIsUnreachable() throws Exception {
		RobotState.change(state -> state.robotMode = RobotMode.RUNNING);
		selectNewWaypoint();
		user.onScreen(() -> button(WaypointCard.EDIT_POSE).doClick());
		user.onScreen(() -> user.builder.get(PoseEditorPanel.class)
				.accept(new PoseRequest(new Pose6d(0.3, 0, 0.4, 0, 0, 0), JointPositionVector.UNDEFINED)));
		user.onScreen(() -> {
			// The second placeholder is shown, and both moving the robot here and editing the pose
			// are turned off.
			assertTrue(shown(user.inCard(ImagePlaceHolder.class, null).get(1)));
			assertFalse(button(WaypointCard.MOVE_ROBOT_HERE).isEnabled());
			assertFalse(button(WaypointCard.EDIT_POSE).isEnabled());
		});
	}

	private static WaypointNode selectNewWaypoint() throws Exception {
		WaypointNode[] waypoint = new WaypointNode[1];
		user.onScreen(() -> {
			// WaypointSteps.insertMove must be called on the event thread, so it runs inside
			// onScreen.
			waypoint[0] = insertMove(user);
			waypoint[0].setSelected();
		});
		return waypoint[0];
	}

	/** In the move tab shown, the robot is moved to the joints and OK pressed. */
	private static void teachInMoveTab(double[] joints) throws Exception {
		user.onScreen(() -> {
			// Set must have opened the move tab before the robot is moved.
			assertTrue(user.card() instanceof MoveTab);
			moveRobotTo(joints);
			user.inCard(JButton.class, "OK").get(0).doClick();
		});
	}

	/** The view of the waypoint's pose: the 3D canvas beside the placeholders. */
	private static Component poseView() {
		// The pose view is the third component of the placeholders' parent.
		return user.inCard(ImagePlaceHolder.class, null).get(0).getParent().getComponent(2);
	}

	private static JButton button(String name) {
		return user.named(JButton.class, name);
	}
}
