/*
 * Runs short programs whose assignments take their values from the operator, answers the dialogs
 * that come up, then reads the variables back from the controller interface. Each test builds its
 * program with ask, starts it with play, and answers each prompt, found by its message through
 * ScreenUser.answer, in the order the program asks. It then asserts on value. The ScreenUser is
 * shared by the class, so stop closes all windows and stops the program after every test, and the
 * next test starts with nothing running.
 */
package com.ur.program.nodes.assignment.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.view.program.ProgramControl;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.EntityFactory;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** Values that the running program asks the operator for, and the answers that go back to it. */
public class UserValueRequestTest {

	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@After
	public void stop() throws Exception {
		ScreenUser.closeAll();
		user.onScreen(DashBoard::stopProgram);
	}

	@Test
	public void eachKindIsAskedInItsDialogAndTheAnswersGoBack() throws Exception {
		play(ask("count", OperatorValueType.INTEGER, "How many?"), ask("ratio", OperatorValueType.FLOAT, "Ratio?"),
				ask("label", OperatorValueType.STRING, "Label?"), ask("go", OperatorValueType.BOOLEAN, "Go on?"));
		ScreenUser.answer(ScreenUser.waitFor("How many?"), "42", "OK");
		ScreenUser.answer(ScreenUser.waitFor("Ratio?"), "0.5", "OK");
		ScreenUser.answer(ScreenUser.waitFor("Label?"), "box A", "OK");
		// The boolean prompt takes no text, only a button, and answering Yes is read back as the
		// string "True".
		ScreenUser.answer(ScreenUser.waitFor("Go on?"), null, "Yes");
		// The empty block does nothing itself; the onScreen call is made once more after the last
		// answer and before the variables are read.
		user.onScreen(() -> {
		});

		assertEquals("42", value("count"));
		assertEquals("0.5", value("ratio"));
		assertEquals("box A", value("label"));
		assertEquals("True", value("go"));
	}

	@Test
	public void aNumberThatCannotBeReadIsAskedAgainAndCancellingStopsTheProgram() throws Exception {
		play(ask("ratio", OperatorValueType.FLOAT, "Ratio?"), ask("count", OperatorValueType.INTEGER, "How many?"));
		ScreenUser.answer(ScreenUser.waitFor("Ratio?"), "half", "OK");
		// "half" cannot be read as a float, so a "Not a number" message comes first, and once it
		// is dismissed the same prompt shows again.
		ScreenUser.answer(ScreenUser.waitFor("Not a number"), null, "OK");
		ScreenUser.answer(ScreenUser.waitFor("Ratio?"), "0.5", "OK");
		// "2.5" is refused for an INTEGER prompt, just as text is refused for FLOAT.
		ScreenUser.answer(ScreenUser.waitFor("How many?"), "2.5", "OK");
		ScreenUser.answer(ScreenUser.waitFor("Not a number"), null, "OK");
		// Cancel leaves count unset, so value returns null and the program state becomes STOPPED.
		ScreenUser.answer(ScreenUser.waitFor("How many?"), null, "Cancel");
		user.onScreen(() -> {
		});

		assertEquals("0.5", value("ratio"));
		assertNull(value("count"));
		assertEquals(ProgramState.STOPPED, user.builder.get(ProgramStateHolder.class).getProgramState());
	}

	private static AssignmentNode ask(String variable, OperatorValueType valueType, String message) {
		AssignmentNode node = new AssignmentNode();
		node.setVariableName(variable);
		// This flag makes the node take its value from the operator; the type and message set
		// below decide the dialog.
		node.setValueFromOperator(true);
		node.setOperatorValueType(valueType);
		node.setOperatorMessage(message);
		return node;
	}

	/** Plays a new program of the assignments as the play button does. */
	private static void play(AssignmentNode... assignments) throws Exception {
		user.onScreen(() -> {
			// Each call replaces the dashboard program with an empty template, so assignments from
			// an earlier test are not carried over. The assignments are added in order, which is
			// the order of the prompts.
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
			for (AssignmentNode assignment : assignments) {
				DashBoard.getProgram().getMainProgram().add(assignment);
			}
			user.builder.get(ProgramControl.class).startProgram();
		});
	}

	private static String value(String variable) {
		// Values come back as the controller's text, so 0.5 is compared as "0.5" and an unset
		// variable as null.
		return user.builder.get(ControllerInterface.class).getVariableValue(variable);
	}
}
