/*
 * Checks the move tab when it is entered for a waypoint of the program. Each test inserts a Move
 * from the Basic section, lets a setup callback change it on the event thread, and returns its
 * first waypoint. The tests enter the move tab for that waypoint, move the robot, press OK and
 * exit, then read back what the waypoint learned. The first test covers the TCP of the Move, which
 * is shown and set as the robot's TCP offset while the tab is open and replaced by the active TCP
 * after it closes. The second test covers a relative waypoint, whose from point is the robot's
 * position when the tab opened, and then teaches the from point on its own.
 */
package com.ur.program.waypoint.externalapi;

import static com.ur.program.waypoint.WaypointSteps.moveRobotTo;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.Pose6d;
import com.ur.move.MoveTab;
import com.ur.polyscope.internaltcp.domain.TCPSettings;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.tcp.TCPReference;

import gui.installation.RobotInstallationLookupService;
import gui.main.ScreenUser;
import gui.program.MoveNode;
import gui.program.position.WaypointNode;

import org.junit.BeforeClass;
import org.junit.Test;

/** The move tab as the program joins it, teaching waypoints through the module's strategies. */
public class MoveTabStrategiesTest {

	/**
	 * The two positions differ in every joint, so a check can tell which one was taught.
	 */
	private static final double[] HERE = { 0.1, -1.2, 1.0, -1.4, -1.5, 0.2 };
	private static final double[] THERE = { 0.3, -1.0, 0.8, -1.3, -1.6, 0.1 };

	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Test
	public void aWaypointIsTaughtWithTheTcpOfItsMoveShownAndTheActiveOneBackAfter() throws Exception {
		// The offset is 0.2 in z, the third element of the pose, which the offset check reads.
		TCP gripper = new TCP("Gripper", new Pose6d(0, 0, 0.2, 0, 0, 0));
		// The active TCP is read before the tab is used, so the test can see that it is the one
		// shown again after exit.
		TCP active = user.builder.get(RobotInstallationLookupService.class).getComponent(TCPSettings.class).getActiveTCP();
		// The Move gets the gripper TCP before the tab is entered for its waypoint.
		WaypointNode waypoint = insertMove(move -> move.setTcp(new TCPReference(gripper)));
		MoveTab tab = user.builder.get(MoveTab.class);
		user.onScreen(() -> {
			tab.enter(waypoint);
			assertSame(gripper, tab.getMoveTabPanel().getRobotModel().getDisplayedTCP());
			// While the tab is open the robot's TCP offset is the gripper's, with 0.2 in z.
			assertEquals(0.2, RobotState.getLatestRobotState().tcpOffset.toArray()[2], 1e-9);
			assertTrue(tab.getJointPaintStrategy().isTargetPositionsHidden());
			moveRobotTo(HERE);
			tab.ok();
			// OK stores the robot's joints in the waypoint; exit then puts back the active TCP.
			tab.exit();
		});
		assertArrayEquals(HERE, waypoint.getActualJointPositionVector().getJoints(), 1e-9);
		assertSame(active, tab.getMoveTabPanel().getRobotModel().getDisplayedTCP());
		// After exit the TCP offset is back to no offset in z.
		assertEquals(0, RobotState.getLatestRobotState().tcpOffset.toArray()[2], 1e-9);
	}

	@Test
	public void aRelativeToPointTaughtFirstMeasuresFromWhereTheRobotWasWhenTheTabOpened() throws Exception {
		// The first waypoint is made relative before the tab is entered, so the tab teaches both
		// its from point and its point.
		WaypointNode waypoint = insertMove(move -> ((WaypointNode) move.getFirstChild()).setPositionNodeType(PositionNodeType.RELATIVE));
		MoveTab tab = user.builder.get(MoveTab.class);
		user.onScreen(() -> {
			// The robot is at HERE before the tab opens, and the shadow takes these joints.
			moveRobotTo(HERE);
			tab.enter(waypoint);
			assertArrayEquals(HERE, tab.getShadow().getJoints(), 1e-9);
			// The robot moves on to THERE after the tab is open, while the from point stays at
			// HERE.
			moveRobotTo(THERE);
			tab.ok();
			tab.exit();
		});
		assertArrayEquals(HERE, waypoint.getActualFromJointPositionVector().getJoints(), 1e-9);
		assertArrayEquals(THERE, waypoint.getActualJointPositionVector().getJoints(), 1e-9);
		// While the from point is taught, no shadow shows and the target positions are hidden.
		MoveTab fromTab = user.builder.get(MoveTab.class);
		user.onScreen(() -> {
			// The flag is set before entering, so this pass of the tab teaches only the from
			// point.
			waypoint.setGettingFromPosition(true);
			fromTab.enter(waypoint);
			assertNull(fromTab.getShadow());
			assertTrue(fromTab.getJointPaintStrategy().isTargetPositionsHidden());
			fromTab.ok();
			fromTab.exit();
		});
		// The from point now holds THERE, where the robot was left by the first pass.
		assertArrayEquals(THERE, waypoint.getActualFromJointPositionVector().getJoints(), 1e-9);
	}

	private interface MoveSetup {
		void apply(MoveNode move);
	}

	private static WaypointNode insertMove(MoveSetup setup) throws Exception {
		// A one-element array lets the lambda hand the waypoint out of the event-thread block.
		WaypointNode[] waypoint = new WaypointNode[1];
		user.onScreen(() -> {
			MoveNode move = (MoveNode) user.insert("Basic", "Move");
			setup.apply(move);
			waypoint[0] = (WaypointNode) move.getFirstChild();
		});
		return waypoint[0];
	}
}
