/*
 * Drives the Set card of a freshly inserted Set node. Each action is picked from its named combo
 * box or field, and then the node's type and values, its row text and, for outputs, the pins
 * written by the test button are checked. The installation variable added once in start is the one
 * the increment list offers. choose and enter refuse disabled controls, so a step that needs a
 * control opened by an earlier choice runs in its own onScreen call. pin reads an output back from
 * IOService by name, which is how the test button's effect is seen.
 */
package com.ur.program.nodes.setnode.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.number.NumberField;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.main.ScreenUser;
import gui.program.setnode.SetNode;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Set card, from inserting a Set node in the Basic section on. */
public class SetCardTest {

	private static ScreenUser user;
	private SetNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		// A variable of the installation, as its screen would add it.
		user.builder.get(VariableLookupService.class).getAllInstallationVariables().add(new Variable("count", 1.0));
	}

	@Before
	public void insert() throws Exception {
		// A new node for each test; the ScreenUser stays shared.
		user.onScreen(() -> node = (SetNode) user.insert("Basic", "Set"));
	}

	@Test
	public void outputsAreSetOnTheNodeItsRowAndByTheTestButton() throws Exception {
		user.onScreen(() -> choose("ActionCard.digitalOutputSelection", "digital_out[0]"));
		// The low/high choice opens once an output is chosen.
		user.onScreen(() -> choose("ActionCard.digitalOutputValue", "Token digital hi"));
		assertEquals("Set digital_out[0]=HI", user.rowText(node));
		// Clicks the test button, which writes the chosen output.
		test();
		// The HI choice shows on the pin as true.
		assertEquals(true, pin("digital_out[0]").getValue());

		user.onScreen(() -> choose("ActionCard.analogOutputSelection", "analog_out[1]"));
		user.onScreen(() -> {
			// analog_out[1] is in volts, so 7.5 is written as it stands.
			assertEquals("V", user.named(NumberField.class, "ActionCard.analogValue").getUnit());
			enter("ActionCard.analogValue", "7.5");
		});
		assertEquals("Set analog_out[1]=7.5", user.rowText(node));
		test();
		assertEquals(7.5, pin("analog_out[1]").getValue());

		user.onScreen(() -> choose("ActionCard.outputExpressionSelection", "digital_out[2]"));
		// An expression output takes the expression's value, so True reads back as true.
		user.onScreen(() -> enter("ActionCard.outputExpressionValue", "True"));
		assertEquals("Set digital_out[2]=True", user.rowText(node));
		test();
		assertEquals(true, pin("digital_out[2]").getValue());
	}

	@Test
	public void aPulseAndAnIncrementReachTheNodeButOnlyOutputsAreTested() throws Exception {
		user.onScreen(() -> choose("ActionCard.singlePulseOutputSelection", "digital_out[3]"));
		user.onScreen(() -> enter("ActionCard.singlePulseTime", "0.05"));
		assertEquals("Set digital_out[3] pulse 0.05 s", user.rowText(node));
		// The test button stays disabled for a pulse.
		assertFalse(user.named(JButton.class, "ActionCard.testNode").isEnabled());

		user.onScreen(() -> choose("ActionCard.incrementVariableSelection", "count"));
		// Choosing a variable alone sets the type to INCREMENT_VARIABLE.
		assertEquals(SetNode.Type.INCREMENT_VARIABLE, node.getType());
		assertEquals("Set count+=1", user.rowText(node));
		assertFalse(user.named(JButton.class, "ActionCard.testNode").isEnabled());
	}

	@Test
	public void valuesOutsideTheirRangeAreRefused() throws Exception {
		// This output is set to current: the value is in mA, 4 to 20.
		user.onScreen(() -> choose("ActionCard.analogOutputSelection", "analog_out[0]"));
		user.onScreen(() -> {
			assertEquals("mA", user.named(NumberField.class, "ActionCard.analogValue").getUnit());
			enter("ActionCard.analogValue", "25");
		});
		// 25 is refused, so the node keeps 0.0.
		assertEquals(0.0, node.getAnalogValue(), 1e-9);
		user.onScreen(() -> choose("ActionCard.singlePulseOutputSelection", "digital_out[4]"));
		user.onScreen(() -> enter("ActionCard.singlePulseTime", "0"));
		// A pulse time of 0 is refused, and the node keeps 0.5.
		assertEquals(0.5, node.getPulseTime(), 1e-9);
	}

	@Test
	public void anotherActionClearsTheFirstAndNoActionHasNothingToTest() throws Exception {
		// With no action chosen yet, there is nothing to test.
		user.onScreen(() -> assertFalse(user.named(JButton.class, "ActionCard.testNode").isEnabled()));
		user.onScreen(() -> choose("ActionCard.digitalOutputSelection", "digital_out[5]"));
		user.onScreen(() -> choose("ActionCard.analogOutputSelection", "analog_out[0]"));
		assertEquals(SetNode.Type.ANALOG_OUTPUT_ACTION, node.getType());
		// Choosing the analog output drops the digital one.
		assertNull(node.getDigitalOutput());
		user.onScreen(() -> {
			// The cleared digital combo box shows its placeholder "DO".
			assertEquals("DO", user.named(JComboBox.class, "ActionCard.digitalOutputSelection").getSelectedItem());
			user.named(JRadioButton.class, "ActionCard.noAction").doClick();
		});
		assertNull(node.getAnalogOutput());
		// No action leaves the bare "Set" row.
		assertEquals("Set", user.rowText(node));
		user.onScreen(() -> assertFalse(user.named(JButton.class, "ActionCard.testNode").isEnabled()));
	}

	private static Pin<?> pin(String name) {
		// Linear search through all outputs; a missing name fails the test.
		for (Pin<?> each : user.builder.get(IOService.class).getAllOutputs()) {
			if (each.getName().equals(name)) {
				return each;
			}
		}
		throw new AssertionError("no " + name);
	}

	private static void test() throws Exception {
		user.onScreen(() -> {
			JButton test = user.named(JButton.class, "ActionCard.testNode");
			// Asserting enabled first makes a disabled button fail the test rather than letting
			// the click do nothing.
			assertTrue(test.isEnabled());
			test.doClick();
		});
	}

	private static void choose(String comboName, String item) {
		JComboBox<?> combo = user.named(JComboBox.class, comboName);
		assertTrue(item + " can be chosen", combo.isEnabled());
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (item.equals(String.valueOf(combo.getItemAt(i)))) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError("no " + item);
	}

	private static void enter(String fieldName, String text) {
		JTextField field = user.named(JTextField.class, fieldName);
		// A disabled field fails the test before its text is changed.
		assertTrue(fieldName + " can be edited", field.isEnabled());
		field.setText(text);
		field.postActionEvent();
	}
}
