/*
 * Drives the program screen through a ScreenUser from start-up to shutdown. It checks the program
 * opened at start, the shutdown vetoes that unsaved changes raise, and the stop that a modified
 * installation causes. The user and the opened program are made once and shared by every test.
 * closeDialogs closes any dialog a test leaves open, so the next test starts without it.
 */
package com.ur.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.inject.TypeLiteral;
import com.ur.i18n.TextResource;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.view.program.ProgramControl;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;
import gui.program.ProgramRootNode;

import java.util.Set;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The program from the host's start to its shutdown. */
public class ProgramLifecycleTest {

	private static ScreenUser user;
	/**
	 * The dashboard's program as it stood right after start-up, read before any test replaces it.
	 */
	private static ProgramRootNode opened;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		opened = DashBoard.getProgram();
	}

	@After
	public void closeDialogs() throws Exception {
		ScreenUser.closeAll();
	}

	@Test
	public void startupOpensANewProgramInTheTree() {
		assertNotNull(opened.getMainProgram());
		// The start-up program has no name until it is saved.
		assertNull(opened.getName());
		assertSame(opened, user.builder.get(ProgramPanel.class).getProgramTree().getModel().getRoot());
	}

	@Test
	public void shutdownWithUnsavedChangesIsVetoedUntilTheUserDropsThem() throws Exception {
		user.onScreen(() -> DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate()));
		// The empty template counts as unchanged, so no veto is raised and no dialog is answered.
		assertFalse(vetoAnswering(null));
		user.onScreen(() -> user.insert("Advanced", "Assignment"));
		// The inserted Assignment marks the program changed. Cancel on the save question keeps the
		// veto, and No drops the changes and lets shutdown go ahead.
		assertTrue(vetoAnswering("Cancel"));
		assertFalse(vetoAnswering("No"));
	}

	@Test
	public void aModifiedInstallationStopsTheProgram() throws Exception {
		user.onScreen(() -> {
			user.builder.get(ProgramControl.class).startProgram();
			user.builder.get(RobotInstallationSite.class).setModified(true);
		});
		assertEquals(ProgramState.STOPPED, user.builder.get(ProgramStateHolder.class).getProgramState());
	}

	/** Asks the shutdown vetoes as the host does when its window closes; answers the dialog, if any. */
	private static boolean vetoAnswering(String answer) throws Exception {
		// Each bound ShutdownVeto is asked on the event thread, stopping at the first that vetoes.
		// The task is queued, not run here, so this thread stays free to answer the save dialog
		// that a veto may open.
		Set<ShutdownVeto> vetoes = ScreenUser.get(user.builder, new TypeLiteral<Set<ShutdownVeto>>() {
		});
		FutureTask<Boolean> asked = new FutureTask<>(() -> vetoes.stream().anyMatch(ShutdownVeto::vetoShutdown));
		SwingUtilities.invokeLater(asked);
		if (answer != null) {
			ScreenUser.answer(ScreenUser.waitFor(user.builder.get(TextResource.class).saveChangesToProgram()), null, answer);
		}
		// Waits at most five seconds; a dialog left unanswered makes get time out and the test
		// fail.
		return asked.get(5, TimeUnit.SECONDS);
	}
}
