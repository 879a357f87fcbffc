/*
 * Uses the New, Open and Save menus above the program tree, on a program screen shown in a window,
 * with programs.dir pointing at a temporary folder. Each test starts from the empty template. An
 * answer to a dialog is queued with answerNextDialog before the menu item that opens the dialog. A
 * file chooser is served by chooseNextFile, which polls for it with a Swing timer. item opens a
 * button's menu and returns the showing item with the given text, and menu also asserts that the
 * item is enabled before clicking it.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.installation.services.RobotInstallationSite;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;
import gui.program.HaltNode;
import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The program file menus above the tree: New, Open and Save, on the program screen in a window. */
public class ProgramFileActionsTest {

	@ClassRule
	public static final TemporaryFolder PROGRAMS = new TemporaryFolder();

	private static ScreenUser user;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		System.setProperty("programs.dir", PROGRAMS.getRoot().getPath());
		user = new ScreenUser();
		frame = user.showInWindow();
	}

	@AfterClass
	public static void close() throws Exception {
		user.onScreen(() -> frame.dispose());
	}

	@Before
	public void newProgram() throws Exception {
		user.onScreen(() -> DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate()));
	}

	@Test
	public void newProgramAfterTheQuestionShowsAnEmptyProgram() throws Exception {
		user.onScreen(() -> user.press("Basic", "Halt"));
		ProgramRootNode changed = DashBoard.getProgram();
		// Cancel on the unsaved-changes question keeps the changed program. The No below drops it,
		// and New shows a fresh one.
		ScreenUser.answerNextDialog(null, "Cancel");
		user.onScreen(() -> menu("New", "Program"));
		assertSame(changed, DashBoard.getProgram());

		ScreenUser.answerNextDialog(null, "No");
		user.onScreen(() -> menu("New", "Program"));
		ProgramRootNode program = DashBoard.getProgram();
		assertNotSame(changed, program);
		assertSame(program, tree().getModel().getRoot());
		// A new program holds one placeholder under main, and main is selected in the tree.
		assertEquals(1, program.getMainProgram().getChildCount());
		assertTrue(program.getMainProgram().getFirstChild() instanceof PlaceholderNode);
		assertSame(program.getMainProgram(), tree().getSelectionPath().getLastPathComponent());
	}

	@Test
	public void saveAsWritesUnderTheNewNameAndOpenLoadsIt() throws Exception {
		user.onScreen(() -> user.press("Basic", "Halt"));
		// Save as asks for a name and writes name.program into the folder, and the tree root then
		// shows that name.
		ScreenUser.answerNextDialog("pick", "OK");
		user.onScreen(() -> menu("Save", "Save program as..."));
		assertTrue(new File(PROGRAMS.getRoot(), "pick.program").isFile());
		assertEquals("pick", tree().getModel().getRoot().toString());

		ScreenUser.answerNextDialog("place", "OK");
		user.onScreen(() -> menu("Save", "Save program as..."));
		assertTrue(new File(PROGRAMS.getRoot(), "place.program").isFile());

		// No answer is queued, as the program was just saved under place.
		user.onScreen(() -> menu("New", "Program"));
		// Set up before Open is clicked: the timer waits for the file dialog that the click shows,
		// and nothing more is needed before approving.
		chooseNextFile(new File(PROGRAMS.getRoot(), "pick.program"), () -> {
		});
		user.onScreen(() -> menu("Open", "Program"));
		ProgramRootNode loaded = DashBoard.getProgram();
		// Loading pick rather than place shows that each save as wrote its own file and that Open
		// read the chosen one.
		assertEquals("pick", loaded.getName());
		assertSame(loaded, tree().getModel().getRoot());
		assertTrue(loaded.getMainProgram().getFirstChild() instanceof HaltNode);
	}

	@Test
	public void saveAllIsEnabledOnlyWhileThereAreChangesAndSaves() throws Exception {
		ScreenUser.answerNextDialog("all", "OK");
		user.onScreen(() -> menu("Save", "Save program as..."));
		File file = new File(PROGRAMS.getRoot(), "all.program");
		// Bytes from the first save, kept to show that Save all writes the file again after the
		// change.
		byte[] written = Files.readAllBytes(file.toPath());
		// Save all is disabled right after saving, enabled once Halt changes the program, and
		// disabled again after it saves.
		user.onScreen(() -> assertFalse(item("Save", "Save all").isEnabled()));
		user.onScreen(() -> user.press("Basic", "Halt"));
		user.onScreen(() -> assertTrue(item("Save", "Save all").isEnabled()));
		user.onScreen(() -> menu("Save", "Save all"));
		user.onScreen(() -> assertFalse(item("Save", "Save all").isEnabled()));
		assertFalse(Arrays.equals(written, Files.readAllBytes(file.toPath())));
	}

	@Test
	public void saveAllFollowsTheInstallationToo() throws Exception {
		RobotInstallationSite installation = user.builder.get(RobotInstallationSite.class);
		try {
			// A modified installation alone enables Save all, and a save as of the program keeps
			// it enabled. Marking the installation unmodified then disables it.
			user.onScreen(() -> installation.setModified(true));
			user.onScreen(() -> assertTrue(item("Save", "Save all").isEnabled()));
			ScreenUser.answerNextDialog("site", "OK");
			user.onScreen(() -> menu("Save", "Save program as..."));
			user.onScreen(() -> assertTrue(item("Save", "Save all").isEnabled()));
			user.onScreen(() -> installation.setModified(false));
			user.onScreen(() -> assertFalse(item("Save", "Save all").isEnabled()));
			// A program change keeps Save all enabled even after the installation is marked
			// unmodified.
			user.onScreen(() -> user.press("Basic", "Halt"));
			user.onScreen(() -> installation.setModified(false));
			user.onScreen(() -> assertTrue(item("Save", "Save all").isEnabled()));
		} finally {
			// Reset in finally so a modified installation does not carry over to other tests
			// sharing the user.
			user.onScreen(() -> installation.setModified(false));
		}
	}

	@Test
	public void aFileThatIsNoProgramIsRefusedAndACancelledSaveAsWritesNothing() throws Exception {
		File broken = PROGRAMS.newFile("broken.program");
		Files.write(broken.toPath(), new byte[] { 1, 2, 3 });
		ProgramRootNode program = DashBoard.getProgram();
		// The OK answer is queued just before the chooser approves, ready for the dialog that
		// refuses the file; the current program stays.
		chooseNextFile(broken, () -> ScreenUser.answerNextDialog(null, "OK"));
		user.onScreen(() -> menu("Open", "Program"));
		assertSame(program, DashBoard.getProgram());

		// Cancelling the name dialog writes no file and leaves the program unnamed.
		ScreenUser.answerNextDialog("never", "Cancel");
		user.onScreen(() -> menu("Save", "Save program as..."));
		assertFalse(new File(PROGRAMS.getRoot(), "never.program").exists());
		assertEquals(null, program.getName());
	}

	private static JTree tree() {
		return user.builder.get(ProgramPanel.class).getProgramTree();
	}

	/** Opens the menu of the button above the tree and picks the item. */
	private static void menu(String button, String item) {
		JMenuItem menuItem = item(button, item);
		// Fails with the item's text when the item is disabled, instead of clicking it.
		assertTrue(item + " is enabled", menuItem.isEnabled());
		menuItem.doClick();
	}

	private static JMenuItem item(String button, String item) {
		// Pressing the button opens its menu. Items are searched in every window, since the popup
		// may show in one of its own, and only a showing item with exactly this text counts.
		user.press(button);
		for (Window window : Window.getWindows()) {
			for (JMenuItem each : ScreenUser.find(window, JMenuItem.class)) {
				if (each.isShowing() && item.equals(each.getText())) {
					return each;
				}
			}
		}
		throw new AssertionError("no menu item " + item);
	}

	/** Chooses the file in the next file dialog that shows, then runs the next step. */
	private static void chooseNextFile(File file, Runnable next) {
		// Checks for a showing dialog every 20 ms on the event thread. The first one found is
		// taken as the file dialog, and the timer stops so the choice is made once. next runs
		// after the file is set and before approval, so it can queue answers for the dialogs that
		// approval leads to.
		Timer timer = new Timer(20, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					timer.stop();
					JFileChooser chooser = ScreenUser.find(window, JFileChooser.class).get(0);
					chooser.setSelectedFile(file);
					next.run();
					chooser.approveSelection();
					return;
				}
			}
		});
		timer.start();
	}
}
