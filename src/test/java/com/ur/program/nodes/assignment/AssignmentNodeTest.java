/*
 * Each test inserts a new assignment node from the Advanced section and edits it through its
 * card's text fields: variable name, expression, then operator message, in card order. The row
 * text is read through ScreenUser and shows "name:=expression", "name:=Operator" or, while the
 * node is undefined, "Assignment". Undo runs through ProgramUndoRedoService.
 */
package com.ur.program.nodes.assignment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.ProgramUndoRedoService;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The assignment node's row in the program tree and its card, from inserting it on. */
public class AssignmentNodeTest {

	private static ScreenUser user;
	private AssignmentNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insert() throws Exception {
		user.onScreen(() -> node = (AssignmentNode) user.insert("Advanced", "Assignment"));
	}

	@Test
	public void theCardSetsTheVariableAndItsValueFromAnExpressionOrTheOperator() throws Exception {
		// A freshly inserted node has no variable yet, so its row shows only "Assignment".
		assertEquals("Assignment", user.rowText(node));
		user.onScreen(() -> {
			enter(fields().get(0), "x");
			enter(fields().get(1), "1+2");
		});
		assertEquals("x:=1+2", user.rowText(node));

		user.onScreen(() -> {
			// Choosing the machine operator disables the expression field, and the row shows
			// "Operator" in place of an expression.
			user.inCard(JRadioButton.class, "Machine operator").get(0).doClick();
			user.inCard(JComboBox.class, null).get(0).setSelectedItem(OperatorValueType.BOOLEAN);
			// The third field is the operator's message and appears once the operator option is
			// chosen.
			enter(fields().get(2), "Go on?");
		});
		assertEquals("x:=Operator", user.rowText(node));
		assertEquals(OperatorValueType.BOOLEAN, node.getOperatorValueType());
		assertEquals("Go on?", node.getOperatorMessage());
		assertFalse(fields().get(1).isEnabled());
		assertTrue(node.isDefined());
	}

	@Test
	public void eachEditIsOneChangeToUndoAndAnEmptyVariableLeavesTheNodeUndefined() throws Exception {
		user.onScreen(() -> {
			enter(fields().get(0), "x");
			enter(fields().get(1), "7");
			// Clearing the name is the third separate change, and only this change is undone
			// below.
			enter(fields().get(0), "");
		});
		assertFalse(node.isDefined());
		// With an empty variable the node is undefined and its row drops back to "Assignment".
		assertEquals("Assignment", user.rowText(node));
		user.onScreen(() -> user.builder.get(ProgramUndoRedoService.class).undo());
		// Undo puts back a copy of the program's nodes as they were before the last edit.
		assertEquals("x:=7", DashBoard.getProgram().getMainProgram().getLastChild().toString());
	}

	private static List<JTextField> fields() {
		return user.inCard(JTextField.class, null);
	}

	/** Types the text and presses Enter, as a user does. */
	private static void enter(JTextField field, String text) {
		field.setText(text);
		field.postActionEvent();
	}
}
