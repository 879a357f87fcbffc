/*
 * Drives the Wait card of a freshly inserted Wait node and checks the node's type, values and row
 * text after each choice. Combo boxes and number fields are found by their position in the card
 * through combo and number, and other controls by name. choose picks an item by its text, and
 * enter commits a field's text by firing its action. A step that needs a control opened by an
 * earlier choice runs in its own onScreen call.
 */
package com.ur.program.nodes.infrastructure.waitnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.inject.TypeLiteral;
import com.ur.lang.react.Recipe;
import com.ur.polyscope.io.tool.ToolCommInfo;
import com.ur.swing.number.NumberField;

import gui.commandpanels.WaitCard;
import gui.main.ScreenUser;
import gui.program.WaitNode;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Wait card, from inserting a Wait node in the Basic section on. Its combo boxes, in layout
 * order: digital input, low/high, analog input, greater/less.
 */
public class WaitCardTest {

	private static ScreenUser user;
	private WaitNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insert() throws Exception {
		// A new node for each test; the ScreenUser stays shared.
		user.onScreen(() -> node = (WaitNode) user.insert("Basic", "Wait"));
	}

	@Test
	public void eachConditionReachesTheNodeAndItsRow() throws Exception {
		user.onScreen(() -> {
			enter(user.named(JTextField.class, WaitCard.INPUT_WAIT_TIME_IN_SECONDS), "2");
			// The time shows with one decimal, so "2" becomes "2.0 s".
			assertEquals("Wait: 2.0 s", user.rowText(node));
			choose(combo(0), "digital_in[1]");
		});
		// The low/high choice opens once an input is chosen.
		user.onScreen(() -> choose(combo(1), "Token digital hi"));
		assertEquals("Wait digital_in[1]=HI", user.rowText(node));
		user.onScreen(() -> choose(combo(2), "analog_in[0]"));
		user.onScreen(() -> {
			choose(combo(3), "<");
			// number(1) is the analog value field, and number(0) is the wait time.
			enter(number(1), "7.5");
		});
		assertEquals("Wait analog_in[0]<7.5", user.rowText(node));
		user.onScreen(() -> enter(user.named(JTextField.class, WaitCard.INPUT_WAIT_EXPRESSION), "digital_in[0]==True"));
		assertEquals("Wait digital_in[0]==True", user.rowText(node));
		// The no-wait option leaves only "Wait" in the row.
		user.onScreen(() -> user.named(JRadioButton.class, "noWait.waitCard").doClick());
		assertEquals(WaitNode.Type.NO_WAIT, node.getType());
		assertEquals("Wait", user.rowText(node));
	}

	@Test
	public void valuesOutsideTheirRangeAreRefused() throws Exception {
		user.onScreen(() -> {
			enter(number(0), "-1");
			// Both -1 and 86401 are refused, so the time stays 0.01 and the type stays UNDEFINED.
			enter(number(0), "86401");
		});
		assertEquals(WaitNode.Type.UNDEFINED, node.getType());
		assertEquals(0.01, node.getWaitTime(), 1e-9);
		user.onScreen(() -> choose(combo(2), "analog_in[0]"));
		// This input is set to voltage: the value is in volts, 0 to 10.
		user.onScreen(() -> {
			assertEquals("V", number(1).getUnit());
			enter(number(1), "12");
		});
		// 12 is refused: the node keeps 0.0 and the field reports an error.
		assertEquals(0.0, node.getAnalogValue(), 1e-9);
		assertTrue(number(1).getError() != null);
	}

	@Test
	public void anotherConditionClearsTheChosenInput() throws Exception {
		user.onScreen(() -> choose(combo(0), "digital_in[2]"));
		user.onScreen(() -> choose(combo(1), "Token digital hi"));
		// Switching to waiting on time drops the digital input, leaving null and a value of 0.
		user.onScreen(() -> user.named(JRadioButton.class, WaitCard.WAIT_TIME).doClick());
		assertEquals(WaitNode.Type.TIMER_WAIT, node.getType());
		assertNull(node.getDigitalInput());
		assertEquals(0, node.getDigitalValue());
		user.onScreen(() -> {
			// The input box goes back to its placeholder item, and the low/high box closes.
			assertEquals("Token digital input abbrev", combo(0).getSelectedItem());
			assertFalse(combo(1).isEnabled());
		});
	}

	@Test
	public void eachOptionShowsWhatItsChoiceMadeOfTheNodeAtOnce() throws Exception {
		user.onScreen(() -> {
			enter(number(0), "2");
			user.named(JRadioButton.class, "noWait.waitCard").doClick();
			// Back on the time option, the field shows the node's wait time at once.
			user.named(JRadioButton.class, WaitCard.WAIT_TIME).doClick();
			assertEquals(node.getWaitTime(), (Double) number(0).getValue(), 1e-9);
			choose(combo(0), "digital_in[1]");
			assertTrue(combo(1).isEnabled());
			// Choosing the placeholder again closes the low/high box.
			choose(combo(0), "Token digital input abbrev");
			assertFalse(combo(1).isEnabled());
			choose(combo(2), "analog_in[0]");
			assertTrue(combo(3).isEnabled());
			assertTrue(number(1).isEnabled());
		});
	}

	@Test
	public void toolCommunicationNewsLeavesTheNodeAsItIs() throws Exception {
		user.onScreen(() -> choose(combo(2), "analog_in[0]"));
		user.onScreen(() -> node.setType(WaitNode.Type.TIMER_WAIT));
		// The TypeLiteral keeps the generic type Recipe<ToolCommInfo> for the Guice lookup, which
		// a Class object could not express.
		ScreenUser.get(user.builder, new TypeLiteral<Recipe<ToolCommInfo>>() {
		}).publish(new ToolCommInfo(true));
		// The empty block only passes through onScreen once more before the node's type is read.
		user.onScreen(() -> {
		});
		assertEquals(WaitNode.Type.TIMER_WAIT, node.getType());
	}

	private static JComboBox<?> combo(int index) {
		// null text gives every combo box in the card, in layout order.
		return user.inCard(JComboBox.class, null).get(index);
	}

	private static NumberField number(int index) {
		return user.inCard(NumberField.class, null).get(index);
	}

	static void choose(JComboBox<?> combo, String item) {
		// A disabled combo box fails the test before any item is set.
		assertTrue(item + " can be chosen", combo.isEnabled());
		for (int i = 0; i < combo.getItemCount(); i++) {
			// Items are matched on their text, so an item that is not a String matches through its
			// toString.
			if (item.equals(String.valueOf(combo.getItemAt(i)))) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		// An item that is not found fails the test with its text.
		throw new AssertionError("no " + item);
	}

	static void enter(JTextField field, String text) {
		field.setText(text);
		// postActionEvent commits the text as pressing Enter would.
		field.postActionEvent();
	}
}
