package gui.main;

import com.ur.injection.Builder;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.CardPanel;

import gui.polyscope.program.ProgramPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Uses the program screen as Main joins it, the way a user would: inserts nodes from the sections
 * on the left, finds the components of the card shown, reads tree rows and answers dialogs.
 */
public class ScreenUser {

	public interface Job {
		void run() throws Exception;
	}

	public final Builder builder;

	public ScreenUser() throws Exception {
		builder = Main.build();
		onScreen(() -> Main.programScreen(builder));
	}

	/** Runs the job on the Swing event thread, then lets the work it handed on to it finish. */
	public void onScreen(Job job) throws Exception {
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				job.run();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		for (int i = 0; i < 3; i++) {
			SwingUtilities.invokeAndWait(() -> {
			});
		}
		if (failure[0] != null) {
			throw failure[0];
		}
	}

	/**
	 * Selects the main program's row, then presses the section and the kind of node on the left:
	 * the new node goes last in the main program and its card shows. Call on the event thread.
	 */
	public Object insert(String section, String kind) {
		builder.get(ProgramPanel.class).getProgramTree().setSelectionRow(1);
		press(section, kind);
		return card().getNode();
	}

	/** Presses the buttons with these texts on the screen (a section, then a kind of node). */
	public void press(String... texts) {
		for (String text : texts) {
			find(builder.get(MainView.class), AbstractButton.class, text).get(0).doClick();
		}
	}

	/** The card shown for the selected node. */
	public CardPanel card() {
		return (CardPanel) builder.get(CommandTab.class).getComponent(0);
	}

	/** The components of the type in the card, in layout order; with a text, those showing it. */
	public <T extends Component> List<T> inCard(Class<T> type, String text) {
		return find(card(), type, text);
	}

	public <T extends Component> T named(Class<T> type, String name) {
		for (T each : find(card(), type, null)) {
			if (name.equals(each.getName())) {
				return each;
			}
		}
		throw new AssertionError("no " + name);
	}

	/** Clicks a field as a user does to open its number picker. */
	public static void click(Component field) {
		field.dispatchEvent(new MouseEvent(field, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
	}

	/** The text of the node's row in the program tree, as the tree draws it. */
	public String rowText(Object node) {
		JTree tree = builder.get(ProgramPanel.class).getProgramTree();
		int row = tree.getRowForPath(tree.getSelectionPath());
		Component drawn = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, row, false);
		return ((JLabel) drawn).getText();
	}

	/**
	 * Answers the next dialog that shows and is not answered yet: types the input into it, if one is
	 * given, and presses the button with the text. The timer returned runs until then.
	 */
	public static Timer answerNextDialog(String input, String button) {
		Timer timer = new Timer(20, null);
		timer.addActionListener(e -> {
			for (Window window : Window.getWindows()) {
				JRootPane dialog = window instanceof JDialog ? ((JDialog) window).getRootPane() : null;
				if (dialog != null && window.isShowing() && dialog.getClientProperty(ScreenUser.class) == null) {
					timer.stop();
					dialog.putClientProperty(ScreenUser.class, button);
					if (input != null) {
						find(window, JTextField.class, null).get(0).setText(input);
					}
					find(window, AbstractButton.class, button).get(0).doClick();
					return;
				}
			}
		});
		timer.start();
		return timer;
	}

	private static <T extends Component> List<T> find(Component component, Class<T> type, String text) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(component) && (text == null
				|| component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(find(child, type, text));
			}
		}
		return found;
	}
}
