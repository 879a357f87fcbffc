/*
 * Each test inserts a new Force node from the Templates section and works its card the way a user
 * does. Controls are found by name, by class and position in the card, or by the first match in a
 * filter. The results are checked on the node and on the shared RobotState, whose teach button
 * flags drive the force test. teachButton changes that state and then passes an empty step through
 * onScreen before the next assertion runs.
 */
package com.ur.program.force.infrastructure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.RobotState;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.number.NumberField;
import com.ur.view.polyscope.program.ForceType;

import gui.main.ScreenUser;
import gui.polyscope.program.ProgramPanel;
import gui.program.ForceNode;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Force card, from inserting a Force node in the Templates section on. */
public class ForceCardTest {

	private static ScreenUser user;
	private ForceNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insert() throws Exception {
		// The inserted node's card is what every later lookup searches.
		user.onScreen(() -> node = (ForceNode) user.insert("Templates", "Force"));
	}

	@Test
	public void frameForceWithAdvancedAxesThenConfirmedBackToSimple() throws Exception {
		user.onScreen(() -> {
			forceType().setSelectedItem(ForceType.FRAME);
			axis("Y").doClick();
			// With fields paired per axis, index 2 is Y's force and index 3 is Y's limit.
			enter(fields().get(2), "15");
			enter(fields().get(3), "20");
		});
		assertEquals(ForceType.FRAME, node.getForceType());
		assertEquals(15, node.getWrench(1), 1e-9);
		// The 20 entered for the limit is stored as 0.02, so it is divided by 1000.
		assertEquals(0.02, node.getForceControlSpeedLimits()[1], 1e-9);

		// Returning to SIMPLE asks for confirmation, and Delete is the answer given.
		ScreenUser.answerNextDialog(null, "Delete");
		user.onScreen(() -> forceType().setSelectedItem(ForceType.SIMPLE));
		assertEquals(ForceType.SIMPLE, node.getForceType());
		// Confirming resets the selection to Z alone and clears the Y wrench.
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0, 0 }, node.getSelectionVector());
		assertEquals(0, node.getWrench(1), 0);
		user.onScreen(() -> assertTrue(user.inCard(ForceCardSimplePanel.class, null).get(0).isVisible()));
	}

	@Test
	public void simpleForceValueAndFeature() throws Exception {
		ScreenUser.answerNextDialog("25", "OK");
		// Clicking the force field opens the dialog answered above, which puts 25 on the node's
		// default compliant axis.
		user.onScreen(() -> ScreenUser.click(user.named(JTextField.class, ForceCardSimplePanel.FORCE_TEXT_FIELD)));
		user.onScreen(() -> featureBox().setSelectedItem(FeaturesLookup.TOOL));
		assertEquals(25, node.getWrench(node.getDefaultCompliantAxis()), 1e-9);
		assertSame(FeaturesLookup.TOOL, node.getFeatureReference());
	}

	@Test
	public void forceTestRunsWhileTheTeachButtonIsHeld() throws Exception {
		user.onScreen(() -> testToggle().doClick());
		// Arming the test disables the teach button's usual function, and while held the button
		// runs the test.
		assertFalse(RobotState.getLatestRobotState().teachButtonEnabled);
		teachButton(true);
		assertTrue(RobotState.getLatestRobotState().programRunning);
		teachButton(false);
		assertFalse(RobotState.getLatestRobotState().programRunning);
	}

	@Test
	public void forceBeyondItsLimitAndRefusedReturnToSimpleLeaveTheNodeAsItWas() throws Exception {
		user.onScreen(() -> {
			forceType().setSelectedItem(ForceType.POINT);
			axis("RX").doClick();
			axis("Y").doClick();
			// 200 on Y is refused, so Y's wrench stays at 0.
			enter(fields().get(2), "200");
		});
		assertEquals(0, node.getWrench(1), 0);
		// Cancelling the return to SIMPLE keeps POINT, RX still selected and the advanced panel
		// shown.
		ScreenUser.answerNextDialog(null, "Cancel");
		user.onScreen(() -> forceType().setSelectedItem(ForceType.SIMPLE));
		assertEquals(ForceType.POINT, node.getForceType());
		assertEquals(1, node.getSelection(3));
		user.onScreen(() -> {
			assertEquals(ForceType.POINT, forceType().getSelectedItem());
			assertTrue(user.inCard(ForceCardAdvancedPanel.class, null).get(0).isVisible());
		});
	}

	@Test
	public void motionLeavesOutXAndTheTestAndRotationLimitsAreDegrees() throws Exception {
		user.onScreen(() -> {
			testToggle().doClick();
			forceType().setSelectedItem(ForceType.MOTION);
			assertFalse(axis("X").isEnabled());
			assertFalse(testToggle().isEnabled());
			axis("RZ").doClick();
			// RZ is the sixth axis, so its force is field 10 and its limit field 11.
			enter(fields().get(10), "2");
			enter(fields().get(11), "90");
		});
		assertEquals(2, node.getWrench(5), 1e-9);
		// 90 entered for a rotation limit is stored as π/2, converted from degrees to radians.
		assertEquals(Math.PI / 2, node.getForceControlSpeedLimits()[5], 1e-9);
		// The test was armed before the switch: a MOTION node is not tested.
		assertTrue(RobotState.getLatestRobotState().teachButtonEnabled);
		teachButton(true);
		assertFalse(RobotState.getLatestRobotState().programRunning);
		teachButton(false);
	}

	@Test
	public void forceTestWaitsForArmingAndStopsWhenTheCardIsLeft() throws Exception {
		// Pressed before arming, the teach button starts nothing.
		teachButton(true);
		assertFalse("not armed", RobotState.getLatestRobotState().programRunning);
		teachButton(false);
		user.onScreen(() -> testToggle().doClick());
		teachButton(true);
		assertTrue(RobotState.getLatestRobotState().programRunning);
		// Selecting another row leaves the card. That stops the running test and gives the teach
		// button back its usual function.
		user.onScreen(() -> user.builder.get(ProgramPanel.class).getProgramTree().setSelectionRow(1));
		assertFalse(RobotState.getLatestRobotState().programRunning);
		assertTrue(RobotState.getLatestRobotState().teachButtonEnabled);
		teachButton(false);
	}

	/** The teach button on the back of the teach pendant, pressed or let go. */
	private void teachButton(boolean pressed) throws Exception {
		RobotState.change(state -> state.teachButtonPressed = pressed);
		user.onScreen(() -> {
		});
	}

	@SuppressWarnings("unchecked")
	private JComboBox<ForceType> forceType() {
		// The unchecked cast is needed because named takes the raw JComboBox class.
		return user.named(JComboBox.class, ForceCardImpl.FORCE_TYPE_SELECTION);
	}

	private JComboBox<?> featureBox() {
		// The feature box is the card's second combo box, after the force type.
		return user.inCard(JComboBox.class, null).get(1);
	}

	private JCheckBox axis(String name) {
		return user.inCard(JCheckBox.class, name).get(0);
	}

	/** Per axis X, Y, Z, RX, RY, RZ: its force or torque, then its limit. */
	private List<NumberField> fields() {
		return user.inCard(NumberField.class, null);
	}

	private JToggleButton testToggle() {
		// JCheckBox extends JToggleButton, so the axis boxes are filtered out to reach the test
		// toggle.
		return user.inCard(JToggleButton.class, null).stream().filter(b -> !(b instanceof JCheckBox)).findFirst().get();
	}

	private static void enter(JTextField field, String text) {
		field.setText(text);
		// postActionEvent fires the field's action listeners, as pressing Enter does.
		field.postActionEvent();
	}
}
