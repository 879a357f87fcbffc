package gui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.ur.injection.Builder;
import com.ur.swing.CardPanel;

import gui.polyscope.program.ProgramPanel;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * The program as Main joins it: the program screen opens with row 1 of the program tree selected
 * and that node's card shown.
 */
public class MainTest {

	@Test
	public void programScreenOpensWithRowOneSelectedAndItsCardShown() throws Exception {
		Builder builder = Main.build();
		JComponent[] screen = new JComponent[1];
		SwingUtilities.invokeAndWait(() -> screen[0] = Main.programScreen(builder));
		// The load hands the tree's refresh to the Swing event thread twice over.
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> {
			});
		}
		SwingUtilities.invokeAndWait(() -> {
			JTree tree = builder.get(ProgramPanel.class).getProgramTree();
			assertArrayEquals(new int[] { 1 }, tree.getSelectionRows());
			Object selected = tree.getSelectionPath().getLastPathComponent();
			assertTrue("a visible card shows the selected node", showsCardFor(screen[0], selected));
		});
	}

	private static boolean showsCardFor(Component component, Object node) {
		if (!component.isVisible()) {
			return false;
		}
		if (component instanceof CardPanel && ((CardPanel) component).getNode() == node) {
			return true;
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				if (showsCardFor(child, node)) {
					return true;
				}
			}
		}
		return false;
	}
}
