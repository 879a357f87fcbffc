/*
 * Walks through several node cards as a user would, inserting Timer, Move and Pallet nodes from
 * their sections, selecting rows in the program tree and clicking controls found by name or by
 * label text. Each test checks the node the card edits, its row text or the tree rows that result.
 * Modal dialogs, such as the rename picker, are answered by answerDialogs, a Swing timer that runs
 * beside the click that opens them. The ScreenUser is shared and never reset, so nodes from one
 * test stay in the tree for the next. The test that relies on a set tree row builds its own.
 */
package com.ur.program.nodes.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.program.waypoint.infrastructure.OptimoveMoveCardImpl;

import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.PatternCard;
import gui.main.ScreenUser;
import gui.polyscope.program.ProgramPanel;
import gui.program.CircleMoveNode;
import gui.program.MainProgram;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.PalletNode;
import gui.program.PatternNode;
import gui.program.ProgramRootNode;
import gui.program.TimerNode;

import java.awt.Window;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

/** The Timer, Program, Empty, Circle move and New pattern cards, reached as a user does. */
public class NodeCardsTest {

	private static ScreenUser user;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Test
	public void timerActionAnotherTimerAndItsNewNameReachTheNodeAndItsRow() throws Exception {
		TimerNode[] timers = new TimerNode[2];
		// Each insert gets its own onScreen call; the later insert leaves timers[1] as the one the
		// card edits, as the asserts on timers[1] show.
		user.onScreen(() -> timers[0] = (TimerNode) user.insert("Advanced", "Timer"));
		user.onScreen(() -> timers[1] = (TimerNode) user.insert("Advanced", "Timer"));
		user.onScreen(() -> {
			user.named(JRadioButton.class, TimerCard.STOP_TIMER).doClick();
			// Picking the first timer's variable makes both nodes share one variable object, so
			// renaming it below renames both.
			user.named(JComboBox.class, TimerCard.VARIABLE_SELECTOR).setSelectedItem(timers[0].getVariable());
		});
		assertEquals(TimerNode.TimerAction.STOP, timers[1].getTimerAction());
		assertSame(timers[0].getVariable(), timers[1].getVariable());
		// A refusal would show a second dialog.
		Timer answering = answerDialogs("clock", "");
		user.onScreen(() -> user.named(JButton.class, TimerCard.RENAME_VARIABLE).doClick());
		// With no refusal only one dialog shows, so the timer still holds the second answer and
		// has to be stopped here.
		answering.stop();
		assertEquals("clock", timers[0].getVariableName());
		// The second timer's row shows the new name because the variable is shared.
		assertEquals("Timer stop clock", user.rowText(timers[1]));
	}

	@Test
	public void aTimerNameTakenByAnotherTimerIsRefused() throws Exception {
		TimerNode[] timers = new TimerNode[2];
		user.onScreen(() -> timers[0] = (TimerNode) user.insert("Advanced", "Timer"));
		user.onScreen(() -> timers[1] = (TimerNode) user.insert("Advanced", "Timer"));
		// Read before the rename, to check afterwards that it is unchanged.
		String name = timers[1].getVariableName();
		// The picker, then the message that the name is refused.
		answerDialogs(timers[0].getVariableName(), "");
		user.onScreen(() -> user.named(JButton.class, TimerCard.RENAME_VARIABLE).doClick());
		assertEquals(name, timers[1].getVariableName());
	}

	@Test
	public void beforeStartSequenceAndInitialValuesAreAddedAndRemovedAndTheProgramRunsOnce() throws Exception {
		JTree tree = user.builder.get(ProgramPanel.class).getProgramTree();
		ProgramRootNode program = (ProgramRootNode) tree.getModel().getRoot();
		MainProgram main = program.getMainProgram();
		// The path from the root to main selects the main program, whose card holds the check
		// boxes used below.
		user.onScreen(() -> tree.setSelectionPath(new TreePath(new Object[] { program, main })));
		user.onScreen(() -> user.inCard(JCheckBox.class, "Add before start sequence").get(0).doClick());
		// With a before start sequence, row 1 under the root is that sequence, and main moves
		// down.
		assertSame(program.getBeforeStart(), tree.getPathForRow(1).getLastPathComponent());
		user.onScreen(() -> user.inCard(JCheckBox.class, "Program loops forever").get(0).doClick());
		assertTrue(main.isRunOnlyOnce());
		user.onScreen(() -> user.inCard(JCheckBox.class, "Add before start sequence").get(0).doClick());
		assertFalse(program.hasBeforeStart());
		// Removing the sequence puts main back at row 1 and leaves it selected.
		assertSame(main, tree.getPathForRow(1).getLastPathComponent());
		assertSame(main, tree.getSelectionPath().getLastPathComponent());
		user.onScreen(() -> user.inCard(JCheckBox.class, "Program loops forever").get(0).doClick());
		assertFalse(main.isRunOnlyOnce());
		user.onScreen(() -> user.named(JCheckBox.class, ProgramCardImpl.INITIAL_VARS_CHECKBOX).doClick());
		assertTrue(program.hasInitVariables());
		user.onScreen(() -> user.named(JCheckBox.class, ProgramCardImpl.INITIAL_VARS_CHECKBOX).doClick());
		assertFalse(program.hasInitVariables());
		assertSame(main, tree.getSelectionPath().getLastPathComponent());
	}

	@Test
	public void theInsertPlaceShowsTheEmptyCardsHint() throws Exception {
		// A new ScreenUser is used so that row 2 comes from an untouched tree, not one the other
		// tests have filled.
		ScreenUser fresh = new ScreenUser();
		fresh.onScreen(() -> fresh.builder.get(ProgramPanel.class).getProgramTree().setSelectionRow(2));
		assertTrue(fresh.card() instanceof EmptyCard);
		assertEquals("<html><h1>Select a node from the node list</h1></html>",
				fresh.inCard(JLabel.class, null).get(0).getText());
	}

	@Test
	public void aCircleMoveAddedToAProcessMoveKeepsOrFreesTheToolOrientation() throws Exception {
		MoveNode[] move = new MoveNode[1];
		user.onScreen(() -> {
			move[0] = (MoveNode) user.insert("Basic", "Move");
			// The PROCESS_MOVE type is set before the card is shown again below, where the circle
			// move button is checked.
			user.named(JComboBox.class, OptimoveMoveCardImpl.MOTION_TYPE).setSelectedItem(MotionDefiningNode.MotionType.PROCESS_MOVE);
		});
		// Away from the move and back, its card offers the circle move.
		user.onScreen(() -> ((MainProgram) move[0].getParent()).setSelected());
		user.onScreen(() -> move[0].setSelected());
		user.onScreen(() -> {
			JButton add = user.named(JButton.class, OptimoveMoveCardImpl.ADD_CIRCLEMOVE_WAYPOINT_BUTTON);
			assertTrue(add.isVisible());
			add.doClick();
		});
		// The button appends the circle move as the move's last child.
		CircleMoveNode circle = (CircleMoveNode) move[0].getLastChild();
		user.onScreen(() -> circle.setSelected());
		user.onScreen(() -> {
			assertTrue(user.card() instanceof CircleMoveCard);
			// A new circle move starts with fixed orientation selected.
			assertTrue(user.inCard(JRadioButton.class, "Circle move fixed").get(0).isSelected());
			user.inCard(JRadioButton.class, "Circle move unconstrained").get(0).doClick();
		});
		assertFalse(circle.isFixedOrientation());
		user.onScreen(() -> user.inCard(JRadioButton.class, "Circle move fixed").get(0).doClick());
		assertTrue(circle.isFixedOrientation());
	}

	@Test
	public void aPatternShapeGivesThePatternItsPositionsAndOpensItsCard() throws Exception {
		JTree tree = user.builder.get(ProgramPanel.class).getProgramTree();
		PatternNode[] pattern = new PatternNode[1];
		user.onScreen(() -> {
			tree.setSelectionRow(1);
			user.press("Templates", "Pallet");
			// Pressing Pallet leaves the new pallet selected, and its first child is the pattern
			// taken here.
			pattern[0] = (PatternNode) ((PalletNode) tree.getSelectionPath().getLastPathComponent()).getFirstChild();
		});
		user.onScreen(() -> pattern[0].setSelected());
		user.onScreen(() -> {
			assertTrue(user.card() instanceof NewPatternCard);
			user.named(AbstractButton.class, NewPatternCard.BOX_BUTTON).doClick();
		});
		assertEquals(PatternNode.Type.BOX, pattern[0].getDimensionality());
		// The box shape gives the pattern 8 child nodes.
		assertEquals(8, pattern[0].getChildCount());
		assertTrue(user.card() instanceof PatternCard);
		// After the shape is chosen, the card switches to a PatternCard on the same pattern.
		assertSame(pattern[0], user.card().getNode());
		// getRowForPath returns -1 for a path that is not shown, so a positive row means the last
		// new position is visible.
		int row = tree.getRowForPath(new TreePath(((DefaultMutableTreeNode) pattern[0].getLastChild()).getPath()));
		assertTrue("the new positions show in the tree", row > 0);
	}

	/**
	 * Answers the dialogs that show next, in turn, with OK: an input dialog with the text given.
	 * Stop the timer returned when fewer dialogs may come.
	 */
	private static Timer answerDialogs(String... inputs) {
		// Answers are taken front first, one per dialog.
		Deque<String> answers = new ArrayDeque<>(Arrays.asList(inputs));
		// A javax.swing.Timer fires its listener on the event dispatch thread every 20 ms until
		// stopped, which keeps answering while a modal dialog is open.
		Timer timer = new Timer(20, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					// Assumes the dialog's first content component is a JOptionPane; any other
					// dialog fails the cast.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					// pop throws on an empty deque, but the timer is stopped as soon as the last
					// answer is taken.
					String answer = answers.pop();
					if (pane.getWantsInput()) {
						pane.setInputValue(answer);
					}
					// Setting the value on the option pane closes a dialog made by JOptionPane.
					pane.setValue(JOptionPane.OK_OPTION);
					if (answers.isEmpty()) {
						timer.stop();
					}
					// One dialog per tick; a further dialog is handled on the next tick.
					return;
				}
			}
		});
		timer.start();
		return timer;
	}
}
