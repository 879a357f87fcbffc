/*
 * Checks how the program screen reacts to robot messages delivered through ControllerInterface.
 * Before each test the program is stopped, the empty template loaded, and an Assignment ratio :=
 * 1/0 inserted whose script error carries a "Node:" label. deliver wraps type, source, text and
 * extra data in a RobotMessage and hands it over through onScreen. Dialogs are found by their text
 * with ScreenUser.waitFor, and closeDialogs closes them all and stops the program, so the next
 * test starts with no dialog and no running program.
 */
package com.ur.program.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.monitor.RobotState;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.program.ProgramControl;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;

import javax.swing.JDialog;
import javax.swing.JTree;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Messages that the controller and the simulated robot deliver while the program screen shows. */
public class ShowRobotMessagesFromControllerTest {

	private static ScreenUser user;
	private AssignmentNode failing;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void programWithAnAssignment() throws Exception {
		user.onScreen(() -> {
			DashBoard.stopProgram();
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
			failing = (AssignmentNode) user.insert("Advanced", "Assignment");
			failing.setVariableName("ratio");
			failing.setExpression("1/0");
			// This label is what the runtime exception dialog is expected to list for the failing
			// node.
			failing.getScriptError().getLabels().put("Node:", "Assignment of ratio");
		});
	}

	@After
	public void closeDialogs() throws Exception {
		ScreenUser.closeAll();
		user.onScreen(DashBoard::stopProgram);
	}

	@Test
	public void runtimeExceptionShowsLabelsAndCodeAndGoToProblemShowsTheFailingNode() throws Exception {
		JTree tree = user.builder.get(ProgramPanel.class).getProgramTree();
		user.onScreen(() -> {
			// The program is started first, and the selection is moved off the failing node. Go to
			// problem must then select that node again and show its card.
			user.builder.get(ProgramControl.class).startProgram();
			tree.setSelectionRow(1);
		});
		deliver(RobotMessageType.RUNTIME_EXCEPTION, MessageSource.CONTROLLER, "Division by zero",
				new ScriptWriter.ScriptPosition(failing.getId(), 0));

		JDialog dialog = ScreenUser.waitFor("Division by zero");
		String shown = ScreenUser.text(dialog);
		assertTrue(shown, shown.contains("Assignment of ratio"));
		// The dialog also shows the node's code, "ratio:=1/0", in bold.
		assertTrue(shown, shown.contains("ratio:=1/0</font></b>"));
		ScreenUser.answer(dialog, null, "Go to problem");
		// An empty step is passed through onScreen before the selection and card are read.
		user.onScreen(() -> {
		});
		assertSame(failing, tree.getSelectionPath().getLastPathComponent());
		assertSame(failing, user.card().getNode());
	}

	@Test
	public void withoutAProgramOnTheRobotARuntimeExceptionIsAPlainWarning() throws Exception {
		// With no program started, the same kind of message produces a plain warning with neither
		// labels nor Go to problem.
		deliver(RobotMessageType.RUNTIME_EXCEPTION, MessageSource.CONTROLLER, "Stale error",
				new ScriptWriter.ScriptPosition(failing.getId(), 0));

		String shown = ScreenUser.text(ScreenUser.waitFor("Stale error"));
		assertFalse(shown, shown.contains("Go to problem"));
		assertFalse(shown, shown.contains("Assignment of ratio"));
	}

	@Test
	public void aSimulatedRobotMessageShowsAProtectiveStopAndUnlocksTheRobot() throws Exception {
		// The robot is put into protective stop before the simulated robot's message arrives.
		RobotState.change(state -> state.safetyMode = SafetyMode.PROTECTIVE_STOP);
		deliver(RobotMessageType.RUNTIME_EXCEPTION, MessageSource.SIMULATED_ROBOT, "Joint 3 collision", null);

		// The dialog text is prefixed with the safety mode's name, and after the message the
		// safety mode is back to NORMAL.
		ScreenUser.waitFor("PROTECTIVE_STOP: Joint 3 collision");
		assertEquals(SafetyMode.NORMAL, RobotState.getLatestRobotState().safetyMode);
	}

	@Test
	public void keyMessagesSetTheProgramStateAndOtherKeysLeaveIt() throws Exception {
		ProgramStateHolder state = user.builder.get(ProgramStateHolder.class);
		deliver(RobotMessageType.KEY, MessageSource.CONTROLLER, "PROGRAM_STARTED", null);
		assertEquals(ProgramState.PLAYING, state.getProgramState());
		deliver(RobotMessageType.KEY, MessageSource.CONTROLLER, "PROGRAM_PAUSED", null);
		// A key that is not a program state change leaves the state at PAUSED.
		deliver(RobotMessageType.KEY, MessageSource.CONTROLLER, "SAFETY_CHECKSUM_CHANGED", null);
		assertEquals(ProgramState.PAUSED, state.getProgramState());
		deliver(RobotMessageType.KEY, MessageSource.CONTROLLER, "PROGRAM_STOPPED", null);
		assertEquals(ProgramState.STOPPED, state.getProgramState());
	}

	private static void deliver(RobotMessageType type, MessageSource source, String text, Object extraData)
			throws Exception {
		user.onScreen(() -> user.builder.get(ControllerInterface.class)
				.deliver(new RobotMessage(type, source, text, extraData)));
	}
}
