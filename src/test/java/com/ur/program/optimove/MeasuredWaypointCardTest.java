/*
 * Drives the Waypoint card of the first waypoint in a newly inserted Move. It checks what each
 * choice writes into the WaypointNode and that the card shows it again after the move and then the
 * waypoint are selected anew. @Before inserts the move through WaypointSteps and selects the
 * waypoint, so each test starts on that card. Fields are committed through WaypointSteps.enter,
 * and visibility is checked with its shown helper. Selecting the move and then the waypoint again
 * is how each test makes the card show the node's stored values.
 */
package com.ur.program.optimove;

import static com.ur.program.waypoint.WaypointSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.program.waypoint.WaypointSteps;
import com.ur.program.waypoint.infrastructure.WaypointRelativeTypePanel;
import com.ur.program.waypoint.infrastructure.WaypointVariableTypePanel;
import com.ur.view.variables.InstallationVariableReference;
import com.ur.view.variables.core.VariableSet;
import com.ur.view.variables.domain.VariableLookupService;

import gui.commandpanels.WaypointCard;
import gui.main.ScreenUser;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.MoveNode;
import gui.program.position.ParametersType;
import gui.program.position.WaypointNode;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Waypoint card, on the first waypoint of a Move inserted from the Basic section. */
public class MeasuredWaypointCardTest {

	private static ScreenUser user;
	private MoveNode move;
	private WaypointNode waypoint;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insertMoveAndSelectItsWaypoint() throws Exception {
		user.onScreen(() -> {
			// insertMove returns the waypoint, and its parent is taken as the move.
			waypoint = WaypointSteps.insertMove(user);
			move = (MoveNode) waypoint.getParent();
			waypoint.setSelected();
		});
	}

	@Test
	public void blendParametersAndTypeReachTheNodeAndShowAgainOnReentry() throws Exception {
		user.onScreen(() -> {
			user.inCard(JRadioButton.class, "Blend with radius").get(0).doClick();
			// 50 comes back as 0.05 from getBlendRadius, so the field takes millimetres.
			enter(MeasuredWaypointCard.BLEND_RADIUS, "50");
			parameters().setSelectedItem(ParametersType.ABSOLUTE);
		});
		user.onScreen(() -> {
			// The speed field is enabled under the ABSOLUTE parameters type picked in the previous
			// block.
			assertTrue(user.named(JTextField.class, WaypointCard.SPEED_FIELD).isEnabled());
			// 30 is stored as Math.toRadians(30), so the field takes degrees per second.
			enter(WaypointCard.SPEED_FIELD, "30");
			parameters().setSelectedItem(ParametersType.OPTIMOVE);
		});
		user.onScreen(() -> {
			// Under OPTIMOVE the card shows its own OptiMove speed field.
			assertTrue(shown(user.named(JTextField.class, OptiMoveParametersPanel.OPTIMOVE_SPEED)));
			parameters().setSelectedItem(ParametersType.TIME);
		});
		user.onScreen(() -> enter(WaypointCard.TIME_FIELD, "2"));
		// Blending with a radius means the waypoint is no stop point.
		assertFalse(waypoint.isStopPoint());
		assertEquals(0.05, waypoint.getBlendRadius(), 1e-9);
		assertEquals(Math.toRadians(30), waypoint.getSpeed(), 1e-9);
		// After ABSOLUTE, OPTIMOVE and then TIME were picked, isUsingOptiMove still reads true.
		assertTrue(waypoint.isUsingOptiMove());
		assertTrue(waypoint.isUsingNextMotionTime());
		assertEquals(2, waypoint.getNextMotionTime().getSeconds(), 1e-9);
		user.onScreen(() -> move.setSelected());
		user.onScreen(() -> waypoint.setSelected());
		user.onScreen(() -> {
			assertTrue(user.inCard(JRadioButton.class, "Blend with radius").get(0).isSelected());
			assertEquals("50", user.named(JTextField.class, MeasuredWaypointCard.BLEND_RADIUS).getText());
			assertEquals(ParametersType.TIME, parameters().getSelectedItem());
			// The time of 2 s is shown back as "2.0".
			assertEquals("2.0", user.named(JTextField.class, WaypointCard.TIME_FIELD).getText());
			user.named(JComboBox.class, WaypointCard.SELECT_WAYPOINT_TYPE).setSelectedItem(PositionNodeType.RELATIVE);
		});
		assertEquals(PositionNodeType.RELATIVE, waypoint.getPositionNodeType());
		// A relative type shows the relative panel in the card.
		user.onScreen(() -> assertTrue(shown(user.inCard(WaypointRelativeTypePanel.class, null).get(0))));
	}

	@Test
	public void aProcessMoveOffersNoTimeAndATooLargeBlendRadiusIsRefused() throws Exception {
		user.onScreen(() -> parameters().setSelectedItem(ParametersType.TIME));
		user.onScreen(() -> {
			// The motion type is set on the node directly, and the move is then selected.
			move.setMotionType(MotionType.PROCESS_MOVE);
			move.setSelected();
		});
		user.onScreen(() -> waypoint.setSelected());
		// Shown as shared, but only shown: the waypoint keeps its time.
		assertTrue(waypoint.isUsingNextMotionTime());
		user.onScreen(() -> {
			assertEquals(ParametersType.SHARED, parameters().getSelectedItem());
			// Under a process move the list holds 3 items without TIME, and there is one radio
			// button for the shared process blend radius.
			assertEquals(3, parameters().getItemCount());
			assertEquals(1, user.inCard(JRadioButton.class, "Use shared process blend radius").size());
			user.inCard(JRadioButton.class, "Blend with radius").get(0).doClick();
			enter(MeasuredWaypointCard.BLEND_RADIUS, "3000");
		});
		// 3000 is refused, so the radius stays 0.
		assertEquals(0, waypoint.getBlendRadius(), 1e-9);
	}

	@Test
	public void aRefreshThatFailsDoesNotStopTheNextOnes() throws Exception {
		// The refresh is queued, then the waypoint leaves its move before it runs, and it fails.
		user.onScreen(() -> {
			move.setSelected();
			waypoint.setSelected();
			move.remove(waypoint);
		});
		user.onScreen(() -> {
			// Put back and set to use a time, so a refresh that runs later must show TIME.
			move.add(waypoint);
			waypoint.setUsingNextMotionTime();
			move.setSelected();
		});
		user.onScreen(() -> waypoint.setSelected());
		// A refresh after the failed one still shows the node's TIME choice.
		user.onScreen(() -> assertEquals(ParametersType.TIME, parameters().getSelectedItem()));
	}

	@Test
	public void aVariableWaypointTakesAPoseVariableAndWarnsOfOneThatIsNot() throws Exception {
		VariableSet installation = user.builder.get(VariableLookupService.class).getAllInstallationVariables();
		// One pose variable and one number variable.
		InstallationVariableReference home = new InstallationVariableReference("home", new Pose6d(0.1, 0, 0.3, 0, 0, 0));
		InstallationVariableReference count = new InstallationVariableReference("count", 3);
		installation.add(home);
		installation.add(count);
		user.onScreen(() -> user.named(JComboBox.class, WaypointCard.SELECT_WAYPOINT_TYPE).setSelectedItem(PositionNodeType.VARIABLE));
		user.onScreen(() -> {
			JComboBox<?> variables = user.named(JComboBox.class, WaypointVariableTypePanel.VARIABLE_SELECTOR);
			variables.setSelectedItem(count);
			// The number variable shows the "Not a valid pose" label, and choosing the pose hides
			// it.
			assertTrue(warningShown());
			variables.setSelectedItem(home);
			assertFalse(warningShown());
		});
		assertEquals(home, waypoint.getInternalVariable());
		user.onScreen(() -> move.setSelected());
		user.onScreen(() -> waypoint.setSelected());
		// Selecting the waypoint again shows the pose variable still chosen.
		user.onScreen(() -> assertEquals(home, user.named(JComboBox.class, WaypointVariableTypePanel.VARIABLE_SELECTOR).getSelectedItem()));
	}

	private static boolean warningShown() {
		// A label with this text counts only while it is visible.
		return user.inCard(JLabel.class, null).stream().anyMatch(l -> "Not a valid pose".equals(l.getText()) && l.isVisible());
	}

	private static JComboBox<?> parameters() {
		return user.named(JComboBox.class, WaypointCard.SELECT_PARAMETERS_TYPE);
	}

	private static void enter(String field, String text) {
		WaypointSteps.enter(user, field, text);
	}
}
