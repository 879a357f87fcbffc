/*
 * Checks the Seek cards of a Stack node. Each test inserts a fresh node from the Templates section
 * and chooses stacking or destacking, which renames its tree row. It then enters values through
 * the card's fields, number pickers and buttons and reads them back from the node. Picker dialogs
 * are answered by timers that ScreenUser.answerNextDialog starts before the click that opens them.
 */
package com.ur.program.wizards.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.swing.expression.ExpressionBranchNode;

import gui.main.ScreenUser;
import gui.program.StackNode;
import gui.program.direction.DirectionNode;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Seek cards, from inserting a Stack node in the Templates section on. */
public class SeekCardTest {

	private static ScreenUser user;
	private StackNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insert() throws Exception {
		user.onScreen(() -> {
			node = (StackNode) user.insert("Templates", "Stack");
			assertEquals("Seek", user.rowText(node));
		});
	}

	@Test
	public void stackingWithExpressionSpeedAccelerationAndReset() throws Exception {
		user.onScreen(() -> {
			user.press("Stacking");
			assertTrue(user.card() instanceof SeekCardImpl);
			assertEquals("Stack", user.rowText(node));
			fields().get(0).setText("digital_in[0]");
			// postActionEvent fires the field's action listeners, as Enter would, so the
			// expression reaches the node.
			fields().get(0).postActionEvent();
		});
		// The node keeps a thousandth of what is entered: 100 becomes a speed of 0.1, 500 an
		// acceleration of 0.5, and in the destacking test 20 becomes a thickness of 0.02.
		pick(1, "100");
		pick(2, "500");
		assertEquals(new ExpressionBranchNode("digital_in[0]"), node.getExpression());
		assertEquals(0.1, node.getSpeed(), 1e-9);
		assertEquals(0.5, node.getAcceleration(), 1e-9);
		user.onScreen(() -> button("Reset to defaults").doClick());
		assertEquals(0.25, node.getSpeed(), 1e-9);
		user.onScreen(() -> assertEquals(1200, Double.parseDouble(fields().get(2).getText()), 1e-9));
	}

	@Test
	public void destackingWithItemThicknessAndSequences() throws Exception {
		user.onScreen(() -> {
			user.press("Destacking");
			assertEquals("Destack", user.rowText(node));
			assertTrue("its direction", node.getFirstChild() instanceof DirectionNode);
			button("Sequence before start").doClick();
			button("Sequence after end").doClick();
		});
		pick(3, "20");
		assertEquals(0.02, node.getItemThickness(), 1e-9);
		assertTrue(node.getHasBeforeStartSequence() && node.getHasAfterEndSequence());
		// A second click takes the sequence away again.
		user.onScreen(() -> button("Sequence before start").doClick());
		assertFalse(node.getHasBeforeStartSequence());
	}

	@Test
	public void itemThicknessOutOfRangeIsRefused() throws Exception {
		user.onScreen(() -> user.press("Stacking"));
		// The second click below enters 3000.5, which the node must not take: it still holds 3.0
		// at the end.
		pick(3, "3000");
		ScreenUser.answerNextDialog("3000.5", "OK");
		Timer error = ScreenUser.answerNextDialog(null, "OK");
		user.onScreen(() -> ScreenUser.click(fields().get(3)));
		// The error timer stops only once it has answered a dialog, so a stopped timer proves the
		// refusal showed one.
		assertFalse("an error showed", error.isRunning());
		assertEquals(3.0, node.getItemThickness(), 1e-9);
	}

	/** Clicks the field (expression, speed, acceleration, thickness) and enters the value in its picker. */
	private void pick(int field, String value) throws Exception {
		// The timer is started before the click, since the click opens the picker that the timer
		// then fills and confirms.
		ScreenUser.answerNextDialog(value, "OK");
		user.onScreen(() -> ScreenUser.click(fields().get(field)));
	}

	private List<JTextField> fields() {
		return user.inCard(JTextField.class, null);
	}

	private AbstractButton button(String text) {
		return user.inCard(AbstractButton.class, text).get(0);
	}
}
