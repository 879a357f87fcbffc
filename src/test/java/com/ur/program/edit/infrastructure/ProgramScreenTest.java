/*
 * Drives one laid-out program screen, shared by every test, and checks what a user sees when
 * editing a program. start lays the screen out once and keeps its program tree. newProgram loads
 * the empty template before each test, so every test starts from the placeholder row. Tests press
 * section and item buttons through ScreenUser, select tree rows, and then inspect the shown card,
 * the main program's children, the sides of ProgramPanel's BorderLayout and the tab pane on its
 * east side. Because the screen persists between tests, a test that collapses a panel or changes a
 * tab puts it back before it ends.
 */
package com.ur.program.edit.infrastructure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.CardPanel;
import com.ur.view.variables.VariableValuesTab;

import gui.commandpanels.EmptyCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.WaitCard;
import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.polyscope.program.GraphicsTab;
import gui.polyscope.program.ProgramPanel;
import gui.program.EntityFactory;
import gui.program.HaltNode;
import gui.program.LoopNode;
import gui.program.SuppressedNode;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The program screen as Main joins it: tree rows, cards, inserting, side panels, tabs. */
public class ProgramScreenTest {

	/**
	 * Static because the screen is built once in start and reused by every test.
	 */
	private static ScreenUser user;
	/**
	 * Taken from the builder's ProgramPanel, the same instance that side, tabs and suppress read.
	 */
	private static JTree tree;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		user.onScreen(() -> {
			user.layOutScreen();
			tree = user.builder.get(ProgramPanel.class).getProgramTree();
		});
	}

	@Before
	public void newProgram() throws Exception {
		// Replacing the whole program resets the main program to its template, whose first child
		// is the grey placeholder row. Row indexes in the tests follow from this: a first inserted
		// line lands on row 2.
		user.onScreen(() -> DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate()));
	}

	@Test
	public void rowsShowTheirRenderersIconTextAndColour() throws Exception {
		user.onScreen(() -> {
			// Rendered unselected, so grey here is the placeholder's own colour and not a
			// selection colour.
			JLabel placeholder = row(DashBoard.getProgram().getMainProgram().getFirstChild(), false);
			assertEquals("Insert program lines here", placeholder.getText());
			assertEquals(Color.GRAY, placeholder.getForeground());

			user.press("Basic", "Halt");
			// Pressing an item selects the inserted node, so selected() returns it.
			HaltNode halt = (HaltNode) selected();
			JLabel row = row(halt, false);
			assertEquals("Halt", row.getText());
			assertSame(ViewImageResource.programHalt(), row.getIcon());
			// Kept from the defined Halt row, so it can be compared with the italic font of the
			// undefined Timer row below.
			Font defined = row.getFont();
			halt.setExecuting(true);
			// The row is rendered as selected, yet an executing node still turns blue: the
			// executing colour is chosen over the selection colour.
			assertEquals(Color.BLUE, row(halt, true).getForeground());
			halt.setScriptError(true);
			// A script error wraps the row's border in a compound border whose outer line is red.
			CompoundBorder border = (CompoundBorder) row(halt, false).getBorder();
			assertEquals(Color.RED, ((LineBorder) border.getOutsideBorder()).getLineColor());

			user.press("Comment");
			// A comment stays grey even when it is rendered selected.
			assertEquals(Color.GRAY, row(selected(), true).getForeground());
			assertSame(ViewImageResource.programComment(), row(selected(), false).getIcon());

			user.press("Advanced", "Timer");
			JLabel timer = row(selected(), false);
			// A freshly inserted Timer is undefined, so it gets the undefined icon and the italic
			// form of the font that a defined row uses.
			assertSame(ViewImageResource.programTimerUndefined(), timer.getIcon());
			assertEquals(defined.deriveFont(Font.ITALIC), timer.getFont());

			user.press("Suppress");
			// Suppress replaces the selected line with a suppressed node, whose row is grey and
			// disabled.
			JLabel suppressed = row(selected(), false);
			assertEquals(Color.GRAY, suppressed.getForeground());
			assertFalse(suppressed.isEnabled());
		});
	}

	@Test
	public void selectingANodeShowsItsCardAndNothingSelectedTheEmptyCard() throws Exception {
		// Section and item names alternate. Wait goes after the placeholder and Timer after Wait,
		// so they sit on rows 2 and 3.
		user.onScreen(() -> user.press("Basic", "Wait", "Advanced", "Timer"));
		user.onScreen(() -> tree.setSelectionRow(2));
		assertTrue(user.card() instanceof WaitCard);
		assertSame(tree.getPathForRow(2).getLastPathComponent(), user.card().getNode());
		user.onScreen(() -> tree.setSelectionRow(3));
		assertTrue(user.card() instanceof TimerCard);
		assertSame(tree.getPathForRow(3).getLastPathComponent(), user.card().getNode());
		// With no selection the card panel falls back to the empty card.
		user.onScreen(() -> tree.clearSelection());
		assertTrue(user.card() instanceof EmptyCard);
	}

	@Test
	public void insertsANodeAfterTheSelectedOneFromASection() throws Exception {
		// Main now holds Halt at index 0 and Comment at index 1, with Halt on row 2.
		user.onScreen(() -> user.press("Basic", "Halt", "Comment"));
		user.onScreen(() -> tree.setSelectionRow(2));
		// Loop goes right after the selected Halt, not at the end. That gives index 1, three
		// children in all, and a selection one row below Halt.
		user.onScreen(() -> user.press("Advanced", "Loop"));
		AbstractProgramNode main = DashBoard.getProgram().getMainProgram();
		assertEquals(3, main.getChildCount());
		assertTrue(main.getChildAt(1) instanceof LoopNode);
		assertSame(main.getChildAt(1), selected());
		assertEquals(3, tree.getSelectionRows()[0]);
	}

	@Test
	public void sidePanelsCollapseAndReopenWithTheirTogglesOrAStripsSection() throws Exception {
		ProgramPanel panel = user.builder.get(ProgramPanel.class);
		// The toggles' icons sit at the panel's vertical centre, so clicks at this height hit
		// them.
		int middle = panel.getHeight() / 2;
		// A click beside the toggle's icon toggles nothing.
		user.onScreen(() -> click(panel, LeftToggle.PANEL_WIDTH + LeftToggle.PANEL_WIDTH_EXTRA, middle + 40));
		assertFalse(side(BorderLayout.WEST) instanceof LeftReplacement);
		// The left toggle sits just right of the open left panel, at its width plus the extra
		// margin. Clicking it swaps the west side for a narrow strip.
		user.onScreen(() -> click(panel, LeftToggle.PANEL_WIDTH + LeftToggle.PANEL_WIDTH_EXTRA, middle));
		// The right toggle is found 5 pixels inside the right panel's edge.
		user.onScreen(() -> click(panel, panel.getWidth() - RightToggle.PANEL_WIDTH - 5, middle));
		assertTrue(side(BorderLayout.WEST) instanceof LeftReplacement);
		assertTrue(side(BorderLayout.EAST) instanceof RightReplacement);
		// The panel is laid out again so that the tree takes the width the collapsed panels freed.
		user.onScreen(() -> ScreenUser.layOut(panel));
		assertTrue(tree.getWidth() > 700);

		// Templates and Variables are the lowest names on the collapsed strips.
		user.onScreen(() -> {
			// Clicking a name on a strip reopens that side and selects the section or tab with
			// that name.
			click(side(BorderLayout.WEST), 30, lowestText(side(BorderLayout.WEST)));
			click(side(BorderLayout.EAST), 30, lowestText(side(BorderLayout.EAST)));
		});
		// Index 2 of the top sections is Templates.
		assertTrue(user.builder.get(AddNodeStructureView.class).getTopSections().get(2).isSelected());
		assertTrue(tabs().getSelectedComponent() instanceof VariableValuesTab);
		assertFalse(side(BorderLayout.WEST) instanceof LeftReplacement);
		assertFalse(side(BorderLayout.EAST) instanceof RightReplacement);
		// The Command tab is put back because the screen is shared with the later tests.
		user.onScreen(() -> tabs().setSelectedIndex(0));

		user.onScreen(() -> click(panel, LeftToggle.PANEL_WIDTH + LeftToggle.PANEL_WIDTH_EXTRA, middle));
		// Once collapsed, the toggle sits at the strip's narrower width plus its extra margin, so
		// the reopening click goes there.
		user.onScreen(() -> click(panel, LeftToggle.REPLACEMENT_WIDTH + LeftToggle.REPLACEMENT_WIDTH_EXTRA, middle));
		assertFalse(side(BorderLayout.WEST) instanceof LeftReplacement);
	}

	@Test
	public void rightHandTabsComeInTheOrderCommandGraphicsVariables() {
		// The tab pane is the first child of the east side, which holds it only while the right
		// panel is open.
		JTabbedPane tabs = tabs();
		assertEquals(3, tabs.getTabCount());
		assertTrue(tabs.getComponentAt(0) instanceof CommandTab);
		assertTrue(tabs.getComponentAt(1) instanceof GraphicsTab);
		assertTrue(tabs.getComponentAt(2) instanceof VariableValuesTab);
	}

	private static JComponent side(String constraint) {
		ProgramPanel panel = user.builder.get(ProgramPanel.class);
		// getLayoutComponent returns whatever currently occupies that side, so it is either the
		// open panel or its replacement strip.
		return (JComponent) ((BorderLayout) panel.getLayout()).getLayoutComponent(constraint);
	}

	private static JTabbedPane tabs() {
		return (JTabbedPane) ((JComponent) ((BorderLayout) user.builder.get(ProgramPanel.class).getLayout())
				.getLayoutComponent(BorderLayout.EAST)).getComponent(0);
	}

	@Test
	public void suppressedCardShowsTheLineAndEditsItsComment() throws Exception {
		// Halt is inserted and, still selected, is then suppressed, which shows the suppressed
		// node's card.
		user.onScreen(() -> user.press("Basic", "Halt", "Suppress"));
		CardPanel card = user.card();
		assertTrue(card instanceof SuppressedCard);
		SuppressedNode node = (SuppressedNode) card.getNode();
		// The card names the suppressed line in quotes.
		assertTrue(user.inCard(JLabel.class, null).stream().anyMatch(l -> l.getText().contains("'Halt'")));
		// A second label is HTML and shows an inline image inside its instruction text.
		assertTrue(user.inCard(JLabel.class, null).stream().anyMatch(l -> l.getText().contains("Press <img src='")));
		// Queues the text and the button for the dialog that the field click below opens.
		ScreenUser.answerNextDialog("taught later", "OK");
		user.onScreen(() -> ScreenUser.click(user.inCard(JTextField.class, null).get(0)));
		// The answered text reaches both the node's comment and the field.
		assertEquals("taught later", node.getCommentString());
		assertEquals("taught later", user.inCard(JTextField.class, null).get(0).getText());
	}

	@Test
	public void onlyAProgramLineSuppressesAndUnsuppressingGivesItBackInItsPlace() throws Exception {
		AbstractProgramNode main = DashBoard.getProgram().getMainProgram();
		user.onScreen(() -> main.setSelected());
		// The main program itself cannot be suppressed.
		assertFalse(suppress().isEnabled());
		user.onScreen(() -> ((AbstractProgramNode) main.getFirstChild()).setSelected());
		// The placeholder row cannot be suppressed either.
		assertFalse(suppress().isEnabled());
		user.onScreen(() -> user.press("Basic", "Halt", "Comment"));
		AbstractProgramNode halt = (AbstractProgramNode) main.getChildAt(0);
		user.onScreen(() -> halt.setSelected());
		user.onScreen(() -> user.press("Suppress"));
		assertEquals("Unsuppress", suppress().getText());
		// The button's text has switched, so the same lookup now presses Unsuppress.
		user.onScreen(() -> user.press("Unsuppress"));
		// Unsuppressing restores the very same Halt object at its old index, selects it, and
		// leaves the child count at two.
		assertSame(halt, main.getChildAt(0));
		assertSame(halt, selected());
		assertEquals(2, main.getChildCount());
	}

	/** The button below the tree that suppresses or unsuppresses the selected line. */
	private static AbstractButton suppress() {
		return suppress(user.builder.get(ProgramPanel.class));
	}

	private static AbstractButton suppress(Component component) {
		// The ending matches both "Suppress" and "Unsuppress". The search is depth first in
		// component order, returns the first match, and returns null when no button matches.
		if (component instanceof AbstractButton && ((AbstractButton) component).getText().endsWith("uppress")) {
			return (AbstractButton) component;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				AbstractButton found = suppress(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static AbstractProgramNode selected() {
		TreePath path = tree.getSelectionPath();
		// Gives null when nothing is selected.
		return path == null ? null : (AbstractProgramNode) path.getLastPathComponent();
	}

	private static JLabel row(Object node, boolean selected) {
		// Asks the tree's own renderer for a row at index 0, expanded and without focus, with the
		// leaf flag taken from the node. The returned component is cast to JLabel.
		return (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, selected, true,
				((AbstractProgramNode) node).isLeaf(), 0, false);
	}

	private static void click(JComponent on, int x, int y) {
		// Press, release and click are sent in that order, each a single left-button click at (x,
		// y), so a listener on any of the three sees it.
		for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED }) {
			on.dispatchEvent(new MouseEvent(on, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		}
	}

	/** Paints the component as the screen does and gives the lowest line that shows text. */
	private static int lowestText(JComponent component) {
		// TYPE_INT_ARGB starts fully transparent, so a pixel of 0 means nothing was painted there.
		BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
		component.paint(image.getGraphics());
		int background = component.getBackground().getRGB();
		// Rows are scanned from the bottom up and left to right. The first pixel that is neither
		// unpainted nor the background colour marks the lowest text.
		for (int y = image.getHeight() - 1; y >= 0; y--) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (image.getRGB(x, y) != 0 && image.getRGB(x, y) != background) {
					// Steps 3 pixels up into the glyphs. For example, if the lowest text pixel is
					// at y 180, the click lands at y 177.
					return y - 3;
				}
			}
		}
		throw new AssertionError("no text on " + component);
	}
}
