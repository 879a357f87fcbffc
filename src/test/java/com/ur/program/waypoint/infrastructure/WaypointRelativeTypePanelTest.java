/*
 * Checks a relative waypoint end to end on the program screen. The test inserts a move, switches
 * its waypoint to the relative type and teaches the from and to points through the move tab. It
 * then reads the joints stored in the node and the distance and angle labels, and drives the
 * auto-move tab. Both tests share one ScreenUser and the static RobotState, which they change and
 * read back. Clicks that raise a dialog are queued with invokeLater, so the test thread stays free
 * to find the dialog with waitFor and press its button with answer.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.waypoint.WaypointSteps.insertMove;
import static com.ur.program.waypoint.WaypointSteps.moveRobotTo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.move.MoveTab;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.valueobjects.value.ToolPosition;
import com.ur.polyscope.viewfacade.visualizer.Pose6dTransformUtils;
import com.ur.swing.units.Units;
import com.ur.view.constants.dev.RobotMode;

import gui.commandpanels.WaypointCard;
import gui.main.ScreenUser;
import gui.program.position.MeasuredWaypointNode;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** A relative waypoint's from and to points, and the auto-move tab that moves the robot to one. */
public class WaypointRelativeTypePanelTest {

	/**
	 * Six joint values each; the robot and the node must match them within 1e-9.
	 */
	private static final double[] FROM = { 0.1, -1.2, 1.0, -1.4, -1.5, 0.2 };
	private static final double[] TO = { 0.3, -1.0, 0.8, -1.3, -1.6, 0.1 };

	/**
	 * Built once for the class, so both tests work on the same screen and program.
	 */
	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Test
	public void fromAndToPointsGiveDistanceAndAngleAndTheRobotMovesToEach() throws Exception {
		// With the robot running, one press of Auto moves it; the second test shows that from
		// power off the first press only starts the robot.
		RobotState.change(state -> state.robotMode = RobotMode.RUNNING);
		// A one-element array lets the lambda hand the node out of the event thread.
		MeasuredWaypointNode[] waypoint = new MeasuredWaypointNode[1];
		user.onScreen(() -> {
			waypoint[0] = (MeasuredWaypointNode) insertMove(user);
			waypoint[0].setSelected();
		});
		user.onScreen(() -> user.named(JComboBox.class, WaypointCard.SELECT_WAYPOINT_TYPE)
				.setSelectedItem(PositionNodeType.RELATIVE));
		// The from point is taught first, so the robot is left at the to point, which the click
		// further down relies on.
		teach(0, FROM);
		teach(1, TO);
		assertArrayEquals(FROM, waypoint[0].getActualFromJointPositionVector().getJoints(), 1e-9);
		assertArrayEquals(TO, waypoint[0].getActualJointPositionVector().getJoints(), 1e-9);
		// The distance between the tool positions of both joint sets, each worked out with the
		// latest TCP offset; the label must show it passed through Units.convert_from_m and
		// followed by " mm".
		double distance = position(FROM).distance(position(TO));
		user.onScreen(() -> {
			assertTrue(value("Distance").contains(Units.convert_from_m(distance) + " mm"));
			assertFalse(value("Angle").contains("undefined"));
			// The robot is at the to point: it goes to the from point through the auto-move tab.
			moveRobotHere(0).doClick();
		});
		user.onScreen(() -> press((Container) user.card(), "Auto"));
		assertArrayEquals(FROM, RobotState.getLatestRobotState().jointPosition.getJoints(), 1e-9);
		user.onScreen(() -> assertTrue(user.card() instanceof WaypointCard));
		// The robot is now at the from point, so the same click only reports that it is already
		// there.
		SwingUtilities.invokeLater(() -> moveRobotHere(0).doClick());
		ScreenUser.answer(ScreenUser.waitFor("The robot is already at this position"), null, "OK");
	}

	@Test
	public void autoMoveRefusesAnUndefinedTargetStartsTheRobotAndSaysWhenAlreadyThere() throws Exception {
		AutoMoveTab undefined = autoMoveTab(JointPositionVector.UNDEFINED);
		SwingUtilities.invokeLater(() -> press(undefined, "Auto"));
		ScreenUser.answer(ScreenUser.waitFor("Undefined position"), null, "OK");
		// From power off, the first press of Auto only brings the robot to running and leaves it
		// where it was; the second press moves it to the to point.
		RobotState.change(state -> state.robotMode = RobotMode.POWER_OFF);
		AutoMoveTab elsewhere = autoMoveTab(new JointPositionVector(TO));
		user.onScreen(() -> press(elsewhere, "Auto"));
		assertEquals(RobotMode.RUNNING, RobotState.getLatestRobotState().robotMode);
		assertFalse(RobotState.getLatestRobotState().jointPosition.epsilonEquals(new JointPositionVector(TO), 1e-9));
		user.onScreen(() -> press(elsewhere, "Auto"));
		assertArrayEquals(TO, RobotState.getLatestRobotState().jointPosition.getJoints(), 1e-9);
		// A tool pose where the tool is already.
		AutoMoveTab here = autoMoveTab(Pose6dTransformUtils.getTransform3D(RobotState.getLatestRobotState().tool));
		SwingUtilities.invokeLater(() -> press(here, "Auto"));
		ScreenUser.answer(ScreenUser.waitFor("The robot is already at this position"), null, "OK");
	}

	/** Presses the point's "Set this point", moves the robot there in the move tab and presses OK. */
	private static void teach(int point, double[] joints) throws Exception {
		user.onScreen(() -> user.inCard(JButton.class, "Set this point").get(point).doClick());
		user.onScreen(() -> {
			assertTrue(user.card() instanceof MoveTab);
			moveRobotTo(joints);
			user.inCard(JButton.class, "OK").get(0).doClick();
		});
	}

	private static AutoMoveTab autoMoveTab(Object target) throws Exception {
		AutoMoveTab tab = user.builder.get(AutoMoveTab.class);
		user.onScreen(() -> tab.enter(target));
		return tab;
	}

	/**
	 * Clicks every direct child button of the container that has the text; unlike
	 * ScreenUser.press, it does not search nested components.
	 */
	private static void press(Container container, String text) {
		for (Component each : container.getComponents()) {
			if (each instanceof JButton && text.equals(((JButton) each).getText())) {
				((JButton) each).doClick();
			}
		}
	}

	/** The "Move robot here" button of the from (0) or the to (1) point. */
	private static JButton moveRobotHere(int point) {
		// Only the direct children of the first WaypointRelativeTypePanel in the card are read; a
		// missing button throws IndexOutOfBoundsException.
		List<JButton> found = new ArrayList<>();
		for (Component each : user.inCard(WaypointRelativeTypePanel.class, null).get(0).getComponents()) {
			if (each instanceof JButton && "Move robot here".equals(((JButton) each).getText())) {
				found.add((JButton) each);
			}
		}
		return found.get(point);
	}

	private static ToolPosition position(double[] joints) {
		return new ToolPosition(RobotState.toolPose(new JointPositionVector(joints),
				RobotState.getLatestRobotState().tcpOffset).toArray());
	}

	/** The text shown under the title. */
	private static String value(String title) {
		JLabel titleLabel = user.inCard(JLabel.class, null).stream().filter(label -> title.equals(label.getText()))
				.findFirst().get();
		// The value is taken to be the second component of the title label's parent, so the title
		// and its value must share a container in that order.
		return ((JLabel) titleLabel.getParent().getComponent(1)).getText();
	}
}
