/*
 * Checks the play button and its play-from-selection tool tip on a program screen shown in a
 * window. Before each test the program is stopped, replaced by the empty template, and Basic, Wait
 * and Halt are pressed; the first test relies on this to find Halt as main's second child. The
 * helpers walk the components of every open window. find matches by type and an optional name,
 * texts gathers label texts, tip returns the showing tool tip panel, and click sends a left click
 * straight to a component.
 */
package com.ur.program.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.view.constants.dev.OperationalMode;
import com.ur.view.program.ProgramControl;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.PlayButton;
import gui.program.EntityFactory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The play button on the program screen, with its play-from-selection tool tip. */
public class PlayFromSelectionTest {

	private static ScreenUser user;
	private static JFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		frame = user.showInWindow();
	}

	@AfterClass
	public static void close() throws Exception {
		user.onScreen(() -> frame.dispose());
	}

	@Before
	public void stoppedProgram() throws Exception {
		user.onScreen(() -> {
			user.builder.get(ProgramControl.class).stopProgram();
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
			user.press("Basic", "Wait", "Halt");
		});
	}

	@Test
	public void playFromSelectionOrBeginningInManualModeElsePlayAtOnce() throws Exception {
		AbstractProgramNode main = DashBoard.getProgram().getMainProgram();
		AbstractProgramNode halt = (AbstractProgramNode) main.getChildAt(1);
		user.onScreen(() -> {
			// In automatic mode a click plays at once and no tool tip shows.
			user.builder.get(UserAccessControl.class).setCurrentOperationalMode(OperationalMode.AUTOMATIC);
			user.builder.get(PlayButton.class).doClick();
		});
		assertNull(tip());
		assertEquals(ProgramState.PLAYING, state());
		user.onScreen(() -> {
			user.builder.get(ProgramControl.class).stopProgram();
			// In manual mode the same click leaves the program stopped and opens the tool tip
			// instead.
			user.builder.get(UserAccessControl.class).setCurrentOperationalMode(OperationalMode.MANUAL);
			user.builder.get(PlayButton.class).doClick();
		});
		assertEquals(ProgramState.STOPPED, state());
		PlayFromSelectionPanel tip = tip();
		Component fromSelection = named(tip, PlayFromSelectionPanel.PLAY_FROM_SELECTION_NAME);
		assertTrue(fromSelection.isEnabled());
		// The from-selection entry shows the selected node's text, here Halt. Clicking it makes
		// Halt the starting node, plays, and closes the tip.
		assertTrue(texts(fromSelection).contains("Halt"));
		user.onScreen(() -> click(fromSelection));
		assertSame(halt, DashBoard.getProgram().getStartingNode());
		assertEquals(ProgramState.PLAYING, state());
		assertNull(tip());

		user.onScreen(() -> {
			user.builder.get(ProgramControl.class).stopProgram();
			// With main itself selected, play from selection is shown but disabled, and play from
			// beginning starts at main.
			main.setSelected();
			user.builder.get(PlayButton.class).doClick();
		});
		assertFalse(named(tip(), PlayFromSelectionPanel.PLAY_FROM_SELECTION_NAME).isEnabled());
		user.onScreen(() -> click(named(tip(), PlayFromSelectionPanel.PLAY_FROM_BEGINNING_NAME)));
		assertSame(main, DashBoard.getProgram().getStartingNode());
		assertEquals(ProgramState.PLAYING, state());
	}

	@Test
	public void theToolTipIsForAStoppedProgramInManualOrDisabledModeOnly() throws Exception {
		UserAccessControl access = user.builder.get(UserAccessControl.class);
		// A new filter has heard no program state yet, so it stays hidden in manual mode until a
		// state arrives through the holder.
		ShowPlayToolTipFilter filter = new ShowPlayToolTipFilter(access);
		access.setCurrentOperationalMode(OperationalMode.MANUAL);
		assertFalse("no state heard yet", filter.shouldShow());
		ProgramStateHolder holder = user.builder.get(ProgramStateHolder.class);
		// Only STOPPED shows the tip; PAUSED does not. While stopped, manual and disabled modes
		// show it and automatic does not.
		holder.setProgramState(ProgramState.PAUSED);
		assertFalse(filter.shouldShow());
		holder.setProgramState(ProgramState.STOPPED);
		assertTrue(filter.shouldShow());
		access.setCurrentOperationalMode(OperationalMode.DISABLED);
		assertTrue(filter.shouldShow());
		access.setCurrentOperationalMode(OperationalMode.AUTOMATIC);
		assertFalse(filter.shouldShow());
	}

	@Test
	public void aLineLongerThan25CharactersIsCut() {
		PlayFromSelectionLinePanel line = new PlayFromSelectionLinePanel(new WidgetFactory(), new URFontFactory(), null,
				"top").initComponents();
		// 25 characters fit whole. At 26 the text is cut to 21 characters plus an ellipsis, 24 in
		// all. The trailing newline added by texts makes each check match a whole label.
		line.setSecondaryLabelText("1234567890123456789012345");
		assertTrue(texts(line).contains("1234567890123456789012345\n"));
		line.setSecondaryLabelText("12345678901234567890123456");
		assertTrue(texts(line).contains("123456789012345678901...\n"));
	}

	private static ProgramState state() {
		return user.builder.get(ProgramStateHolder.class).getProgramState();
	}

	/** The play tool tip's panel, when it shows. */
	private static PlayFromSelectionPanel tip() {
		// Every window is searched, since the tip can show in a window of its own. A panel that
		// exists but is not showing counts as no tip.
		for (Window window : Window.getWindows()) {
			PlayFromSelectionPanel panel = find(window, PlayFromSelectionPanel.class, null);
			if (panel != null && panel.isShowing()) {
				return panel;
			}
		}
		return null;
	}

	private static Component named(Component in, String name) {
		return find(in, Component.class, name);
	}

	private static String texts(Component component) {
		StringBuilder texts = new StringBuilder();
		if (component instanceof JLabel) {
			texts.append(((JLabel) component).getText()).append('\n');
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				texts.append(texts(child));
			}
		}
		return texts.toString();
	}

	private static void click(Component on) {
		// A click at (5,5) with one click and the left button, dispatched straight to the
		// component, so no real mouse or hit testing is involved.
		on.dispatchEvent(new MouseEvent(on, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
	}

	/**
	 * Depth first, a parent before its children, returning the first match in that order or null;
	 * a null name matches any name.
	 */
	private static <T extends Component> T find(Component component, Class<T> type, String name) {
		if (type.isInstance(component) && (name == null || name.equals(component.getName()))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
