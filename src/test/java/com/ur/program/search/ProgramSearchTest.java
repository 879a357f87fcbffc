/*
 * Drives the search field that sits above the program tree, as a user would. A class-level setup
 * lays out the main screen, finds the tree and the JSearchTextField, and clicks on the program
 * panel to fold in the tabs on the right. Before each test a new empty program gets Wait, Halt and
 * Wait from the Basic section. A search answers the dialog that a click on the field's text box
 * opens, and then lays the field out again. The helpers read the count from the label that has a
 * width, pick the navigation buttons by counting from the end of the field, and tell a marked row
 * by its renderer's component type.
 */
package com.ur.program.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.main.MainView;
import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;
import gui.program.FolderNode;
import gui.program.PlaceholderNode;
import gui.program.ProgramUndoRedoService;
import gui.program.WaitNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Searching the program tree with the search field above it, as Main joins it. */
public class ProgramSearchTest {

	private static ScreenUser user;
	private static JTree tree;
	private static JSearchTextField field;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		user.onScreen(() -> {
			MainView screen = user.layOutScreen();
			ProgramPanel panel = user.builder.get(ProgramPanel.class);
			tree = panel.getProgramTree();
			field = find(screen, JSearchTextField.class);
			// The user makes room for the search by folding in the tabs on the right.
			int x = panel.getWidth() - 715;
			// Press, release and click are sent in that order, as a real mouse would send them.
			for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
				panel.dispatchEvent(new MouseEvent(panel, id, 0, 0, x, panel.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
			}
			// The screen is laid out again so the search field takes the room that was freed.
			ScreenUser.layOut(screen);
		});
	}

	@Before
	public void program() throws Exception {
		user.onScreen(() -> {
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
			// The main program is then Wait, Halt, Wait, at child indexes 0, 1 and 2.
			user.press("Basic", "Wait", "Halt", "Wait");
		});
	}

	@Test
	public void searchCountsStepsWrappingMarksAndClears() throws Exception {
		// Case is ignored: "WAIT" matches the two Wait lines but not the Halt between them.
		search("WAIT");
		// Before any step the label shows only the count; after a step it shows position/count.
		assertEquals("2", count());
		TreeNode main = DashBoard.getProgram().getMainProgram();
		assertTrue(marked(main.getChildAt(0)));
		assertFalse(marked(main.getChildAt(1)));

		// button(0) is next: the first press goes to the first hit, the second press to the third
		// line, and the third press wraps back to 1/2.
		user.onScreen(() -> button(0).doClick());
		assertEquals("1/2", count());
		assertSame(main.getChildAt(0), tree.getSelectionPath().getLastPathComponent());
		user.onScreen(() -> button(0).doClick());
		assertSame(main.getChildAt(2), tree.getSelectionPath().getLastPathComponent());
		user.onScreen(() -> button(0).doClick());
		assertEquals("1/2", count());
		// Going to the previous hit from the first one wraps to the last, 2/2.
		user.onScreen(() -> button(-1).doClick());
		assertEquals("2/2", count());
		assertSame(main.getChildAt(2), tree.getSelectionPath().getLastPathComponent());

		search("");
		assertEquals("", count());
		assertFalse(marked(main.getChildAt(0)));
		// An empty word clears the count and the marks, and the field is left with three
		// components.
		assertEquals("the navigation is hidden", 3, field.getComponentCount());
	}

	@Test
	public void wordsAreLiteralAndHiddenLinesUncountedAndUndoOrANewProgramRedoTheCount() throws Exception {
		AbstractProgramNode main = DashBoard.getProgram().getMainProgram();
		AbstractProgramNode closed = new ClosedFolder();
		closed.add(new WaitNode());
		user.onScreen(() -> {
			// The text of this placeholder holds a dot and parentheses, which the search must
			// match as plain characters.
			main.add(new PlaceholderNode("a.b (c)"));
			main.add(closed);
		});
		// Leading and trailing spaces are dropped and case is ignored, so "  A.B (C " is found
		// inside "a.b (c)".
		search("  A.B (C ");
		assertEquals("1", count());
		// "*" is not a wildcard, so "a*" finds nothing.
		search("a*");
		assertEquals("0", count());
		// The Wait inside the closed folder is not counted, which leaves the two Wait lines of the
		// main program.
		search("wait");
		assertEquals("2", count());

		// With the Halt line selected, a step back is expected to show 2/2.
		user.onScreen(() -> ((AbstractProgramNode) main.getChildAt(1)).setSelected());
		user.onScreen(() -> button(-1).doClick());
		assertEquals("2/2", count());
		user.onScreen(() -> user.press("Wait"));
		// Inserting a Wait and then undoing it brings the count back to a plain "2", with the step
		// position gone.
		user.onScreen(() -> user.builder.get(ProgramUndoRedoService.class).undo());
		assertEquals("2", count());
		user.onScreen(() -> DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate()));
		// Setting a new program ends the search and hides its navigation again.
		assertFalse(user.builder.get(SearchBackendService.class).isSearching());
		assertEquals(3, field.getComponentCount());
	}

	/** A folder whose lines the tree does not show. */
	private static class ClosedFolder extends FolderNode {
		@Override
		public boolean isTreeExpandable() {
			// Returning false keeps the tree from showing this folder's lines, so the search does
			// not count them.
			return false;
		}
	}

	private static void search(String word) throws Exception {
		// The answer is queued before the click, because the click opens the dialog that takes it.
		ScreenUser.answerNextDialog(word, "OK");
		user.onScreen(() -> ScreenUser.click(find(field, JTextField.class)));
		// Layout gives the labels their widths, and count() reads only a label whose width is
		// above zero.
		user.onScreen(() -> ScreenUser.layOut(field));
	}

	private static String count() {
		for (Component each : field.getComponents()) {
			// A label with no width is taken as hidden, so the first label that has a width is the
			// count.
			if (each instanceof JLabel && each.getWidth() > 0) {
				return ((JLabel) each).getText();
			}
		}
		return "";
	}

	/** The next (0) or previous (-1) button: the two buttons before the last one. */
	private static JButton button(int which) {
		Component[] parts = field.getComponents();
		int buttons = 0;
		for (int i = parts.length - 1; i >= 0; i--) {
			// The walk starts from the last component; buttons++ == 1 - which picks the second
			// button from the end for which=0 and the third for which=-1.
			if (parts[i] instanceof JButton && buttons++ == 1 - which) {
				return (JButton) parts[i];
			}
		}
		// A field without at least that many buttons has no navigation to press.
		throw new AssertionError("no navigation");
	}

	private static boolean marked(TreeNode node) {
		// The row is rendered unselected, expanded, as a leaf, at row 0, without focus; a plain
		// JLabel means the row is unmarked, and any other component means it is marked.
		return !(tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, true, true, 0, false) instanceof JLabel);
	}

	/**
	 * Depth first: the component itself is checked before its children, and null is returned when
	 * nothing matches.
	 */
	private static <T extends Component> T find(Component component, Class<T> type) {
		if (type.isInstance(component)) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
