/*
 * Sends dashboard command lines to the bound DashBoardAction set and checks the replies. The tests
 * cover play, pause and stop with state queries, loading a saved program by name, reading a
 * variable, refused commands, and the load time log after a failed load. The programs.dir property
 * points at a temporary folder before the ScreenUser is made and is cleared after the class. Each
 * test begins with a stopped program reset to the empty template.
 */
package com.ur.program.dashboardserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Dashboard commands as the start hands each line to the action that answers its command word. */
public class DashboardCommandsTest {

	@ClassRule
	public static TemporaryFolder programs = new TemporaryFolder();
	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		// Set before the ScreenUser is built, so programs saved and loaded in these tests are in
		// the temporary folder.
		System.setProperty("programs.dir", programs.getRoot().getPath());
		user = new ScreenUser();
	}

	@AfterClass
	public static void stop() {
		System.clearProperty("programs.dir");
	}

	@Before
	public void newProgram() throws Exception {
		user.onScreen(() -> {
			DashBoard.stopProgram();
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
		});
	}

	@Test
	public void playPauseResumeAndStopShowInStateAndRunning() throws Exception {
		assertEquals("Starting program", say("play"));
		assertEquals("PLAYING", say("programState"));
		assertEquals("Program running: true", say("running"));
		assertEquals("Pausing program", say("pause"));
		assertEquals("PAUSED", say("programState"));
		// A paused program counts as not running.
		assertEquals("Program running: false", say("running"));
		say("play");
		assertEquals("PLAYING", say("programState"));
		assertEquals("Stopped", say("stop"));
		assertEquals("STOPPED", say("programState"));
	}

	@Test
	public void loadByNameStopsTheProgramAndLoadsTheSavedOneUntilItChanges() throws Exception {
		user.onScreen(() -> {
			// The program is saved as pick, and newProgram then replaces it, so the load below
			// must read it back from the file.
			DashBoard.getProgram().setName("pick");
			user.builder.get(ProgramRootNodePersistence.class).save(ProgramRootNodePersistence.EMPTY_ACTION);
		});
		newProgram();
		say("play");

		// Loading stops the playing program, and the state reply then carries the loaded program's
		// name.
		assertTrue(say("load pick").startsWith("Loading program: "));
		assertEquals("STOPPED pick", say("programState"));
		assertEquals("Loaded program: pick", say("get loaded program"));
		assertEquals("true pick", say("isProgramSaved"));
		user.onScreen(() -> user.insert("Advanced", "Assignment"));
		// Any edit after loading turns the saved flag false, still with the same name.
		assertEquals("false pick", say("isProgramSaved"));
	}

	@Test
	public void getVariableGivesTheValueTheRunningProgramAssigned() throws Exception {
		user.onScreen(() -> {
			AssignmentNode node = new AssignmentNode();
			node.setVariableName("count");
			node.setExpression("5");
			DashBoard.getProgram().getMainProgram().add(node);
		});
		say("play");
		assertEquals("5", say("getVariable count"));
	}

	@Test
	public void unknownNamesAndCommandsThatCannotRunAreRefused() throws Exception {
		assertTrue(say("load nothere").startsWith("File not found: "));
		// A bare load with no name fails to execute.
		assertEquals("Failed to execute: load", say("load"));
		assertEquals("No value for variable: nope", say("getVariable nope"));
		assertEquals("Failed to execute: pause", say("pause"));
		assertEquals("No program loaded", say("get loaded program"));
		// With the unnamed template in place, no program counts as loaded and the saved reply has
		// no name.
		assertEquals("false", say("isProgramSaved"));
	}

	@Test
	public void aFailedLoadEndsItsTimeLog() throws Exception {
		// A file whose text is no program makes the load reply with an error.
		Files.writeString(programs.getRoot().toPath().resolve("broken.program"), "not a program");
		assertTrue(say("load broken").startsWith("Error while loading program: "));
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		PrintStream err = System.err;
		System.setErr(new PrintStream(log, true));
		try {
			// Ending the time log after the failed load must print nothing to standard error.
			// System.err is restored in finally, so a failure here cannot leave the capture in
			// place.
			new TrackLoadTime().loadFileCompleted(programs.getRoot());
		} finally {
			System.setErr(err);
		}
		assertEquals("", log.toString());
	}

	/** Hands the line to the action with the longest command word that it starts with, as Main does. */
	private static String say(String line) throws Exception {
		// A command word matches only as the whole line or when followed by a space, so play does
		// not match playing, and the longest matching word wins. Its arguments are the rest of the
		// line, trimmed: getVariable count passes count.
		DashBoardAction answering = null;
		for (DashBoardAction action : ScreenUser.get(user.builder, new TypeLiteral<java.util.Set<DashBoardAction>>() {
		})) {
			String word = action.getCommand();
			if ((line.equals(word) || line.startsWith(word + " "))
					&& (answering == null || word.length() > answering.getCommand().length())) {
				answering = action;
			}
		}
		DashBoardAction action = answering;
		String[] reply = new String[1];
		// Runs and is waited for on the event thread, so the reply returns only after the action
		// has done its Swing work.
		SwingUtilities.invokeAndWait(() -> reply[0] = action.perform(line.substring(action.getCommand().length()).trim()));
		return reply[0];
	}
}
