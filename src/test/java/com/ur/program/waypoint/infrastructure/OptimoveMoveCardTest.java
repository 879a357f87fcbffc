/*
 * Drives the Move card of a Move that is inserted from the Basic section before each test, and
 * reads the values back from the node. Settings are made on the event thread and checked on the
 * node afterwards, and entered numbers come back scaled: 100 in the mm/s speed field is stored as
 * 0.1. A change that opens a confirmation dialog is posted with invokeLater, so the test thread
 * can wait for the dialog and answer it. The helpers reach the card's components by name, and the
 * TCP choice through a private field of the card.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.program.waypoint.WaypointSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;
import com.ur.move.Position;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.tcp.TCP;
import com.ur.polyscope.tcp.TCPReference;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.program.optimove.OptiMoveParametersPanel;
import com.ur.program.waypoint.WaypointSteps;
import com.ur.swing.number.NumberField;

import gui.commandpanels.MoveCard;
import gui.main.ScreenUser;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;
import gui.program.position.WaypointNode;

import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Move card of a Move inserted from the Basic section. */
public class OptimoveMoveCardTest {

	private static ScreenUser user;
	/**
	 * A new Move for each test, set by insertMove before it runs.
	 */
	private MoveNode move;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insertMove() throws Exception {
		user.onScreen(() -> move = (MoveNode) user.insert("Basic", "Move"));
	}

	@Test
	public void settingsReachTheNodeAndResetBringsBackTheDefaults() throws Exception {
		TCPReference gripper = new TCPReference(new TCP("Gripper", new Pose6d(0, 0, 0.1, 0, 0, 0)));
		user.onScreen(() -> {
			// Joint angles on makes the Move use joint angles and disables the feature choice; the
			// second click turns it off so a feature can be set.
			jointAngles().doClick();
			assertEquals(PositionType.JOINT_ANGLES, move.getPositionType());
			assertFalse(user.named(JComboBox.class, OptimoveMoveCardImpl.FEATURE_COMBOBOX).isEnabled());
			jointAngles().doClick();
			user.named(JComboBox.class, OptimoveMoveCardImpl.FEATURE_COMBOBOX).setSelectedItem(FeaturesLookup.TOOL);
			// The TCP is chosen through the card's own component, which is reached by reflection.
			tcpView().choose(gripper);
			motionType().setSelectedItem(MotionType.LINEAR_MOVE);
		});
		user.onScreen(() -> {
			assertEquals("mm/s", ((NumberField) field(OptimoveMoveCardImpl.SPEED)).getUnit());
			// 100 mm/s is stored as 0.1, and 800 as 0.8.
			enter(OptimoveMoveCardImpl.SPEED, "100");
			enter(OptimoveMoveCardImpl.ACCELERATION, "800");
			// OptiMove is switched on by choosing the Boolean.TRUE item.
			user.named(JComboBox.class, OptimoveMoveCardImpl.OPTIMOVE_COMBOBOX).setSelectedItem(Boolean.TRUE);
		});
		assertEquals(MotionType.LINEAR_MOVE, move.getMotionType());
		assertEquals(FeaturesLookup.TOOL, move.getFeatureReference());
		assertSame(gripper, move.getTcp());
		assertEquals(0.1, move.getSpeed(), 1e-9);
		assertEquals(0.8, move.getAcceleration(), 1e-9);
		assertTrue(move.isUsingOptiMove());
		user.onScreen(() -> {
			// Once OptiMove is on, its own speed field shows.
			assertTrue(shown(field(OptiMoveParametersPanel.OPTIMOVE_SPEED)));
			// 50 entered here is stored as 0.5 in the OptiMove speed.
			enter(OptiMoveParametersPanel.OPTIMOVE_SPEED, "50");
		});
		assertEquals(0.5, move.getOptiMoveSpeed().getValue(), 1e-9);
		// Reset turns OptiMove off and brings the speed back to 0.25, with the plain speed field
		// shown again.
		user.onScreen(() -> user.named(JButton.class, MoveCard.RESET).doClick());
		assertFalse(move.isUsingOptiMove());
		assertEquals(0.25, move.getSpeed(), 1e-9);
		user.onScreen(() -> assertTrue(shown(field(OptimoveMoveCardImpl.SPEED))));
	}

	@Test
	public void aProcessMoveSharesABlendRadiusAddsCircleMovesAndHasNoOptiMove() throws Exception {
		user.onScreen(() -> {
			user.named(JComboBox.class, OptimoveMoveCardImpl.OPTIMOVE_COMBOBOX).setSelectedItem(Boolean.TRUE);
			// A process move turns OptiMove off, even though it was just turned on.
			motionType().setSelectedItem(MotionType.PROCESS_MOVE);
		});
		assertFalse(move.isUsingOptiMove());
		user.onScreen(() -> {
			assertFalse(user.named(JComboBox.class, OptimoveMoveCardImpl.OPTIMOVE_COMBOBOX).isEnabled());
			// A blend radius of 5 is stored as 0.005, shared by the process move.
			enter(OptimoveMoveCardImpl.BLEND_RADIUS, "5");
			// The new circle move is added as the Move's last child, with two waypoints of
			// different names.
			user.named(JButton.class, OptimoveMoveCardImpl.ADD_CIRCLEMOVE_WAYPOINT_BUTTON).doClick();
		});
		assertEquals(0.005, move.getSharedProcessMoveBlendRadius(), 1e-9);
		CircleMoveNode circleMove = (CircleMoveNode) move.getLastChild();
		assertEquals(2, circleMove.getChildCount());
		assertNotEquals(((WaypointNode) circleMove.getChildAt(0)).getName(), ((WaypointNode) circleMove.getChildAt(1)).getName());
		// Leaving the process move deletes its circle moves, once confirmed.
		SwingUtilities.invokeLater(() -> motionType().setSelectedItem(MotionType.LINEAR_MOVE));
		// The dialog is found by a part of its text and answered with "Delete".
		ScreenUser.answer(ScreenUser.waitFor("circle moves below it"), null, "Delete");
		// The empty block returns only once the event queue has run up to it, so the motion type
		// change has been handled before it is checked.
		user.onScreen(() -> {
		});
		assertEquals(MotionType.LINEAR_MOVE, move.getMotionType());
		assertFalse(move.isNodeDescendant(circleMove));
	}

	@Test
	public void aMotionTypeTheWaypointsCannotTakeIsRefused() throws Exception {
		user.onScreen(() -> {
			// With joint angles on, a linear move is refused: the type stays a joint move and the
			// check box's tooltip says why.
			jointAngles().doClick();
			motionType().setSelectedItem(MotionType.LINEAR_MOVE);
			assertEquals(MotionType.JOINT_MOVE, motionType().getSelectedItem());
			assertEquals("Joint angles are not supported here", jointAngles().getToolTipText());
			// Turning joint angles off lets the linear move be chosen.
			jointAngles().doClick();
			motionType().setSelectedItem(MotionType.LINEAR_MOVE);
			// A pose without joint angles cannot be moved to with a joint move.
			((WaypointNode) move.getFirstChild()).setPosition(new Position(JointPositionVector.UNDEFINED, new Pose6d(0.3, 0, 0.4, 0, 0, 0)));
		});
		// Going back to a joint move now fails, because the first waypoint has no joint angles;
		// the dialog is answered with "OK".
		SwingUtilities.invokeLater(() -> motionType().setSelectedItem(MotionType.JOINT_MOVE));
		ScreenUser.answer(ScreenUser.waitFor("Cannot convert to a joint move"), null, "OK");
		// After the refusal the combo box and the node both keep the linear move.
		user.onScreen(() -> assertEquals(MotionType.LINEAR_MOVE, motionType().getSelectedItem()));
		assertEquals(MotionType.LINEAR_MOVE, move.getMotionType());
	}

	private static JCheckBox jointAngles() {
		return user.inCard(JCheckBox.class, "Joint angles").get(0);
	}

	private static JComboBox<?> motionType() {
		return user.named(JComboBox.class, OptimoveMoveCardImpl.MOTION_TYPE);
	}

	/** The card's TCP choice (the host's view of it shows no list here). */
	private static ViewComponent tcpView() throws Exception {
		// The card's private TCP field is read from the card shown now, user.card().
		Field field = OptimoveMoveCardImpl.class.getDeclaredField("tcpReferenceComponent");
		field.setAccessible(true);
		return (ViewComponent) field.get(user.card());
	}

	private static JTextField field(String name) {
		return user.named(JTextField.class, name);
	}

	private static void enter(String name, String text) {
		WaypointSteps.enter(user, name, text);
	}
}
