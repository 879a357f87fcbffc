package gui.main;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Uses the program screen as Main joins it, the way a user would: inserts nodes from the sections
 * on the left, finds the components of the card shown, reads tree rows and answers dialogs (from
 * the event thread, or from the test's thread); reads what the injector holds.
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

	/** Shows the screen in a window of its own, so that pop-ups can show; the caller disposes it. */
	public JFrame showInWindow() throws Exception {
		JFrame[] frame = new JFrame[1];
		onScreen(() -> {
			frame[0] = new JFrame();
			frame[0].setContentPane(builder.get(MainView.class));
			frame[0].setSize(1024, 768);
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	/** Lays out the screen at 1024 x 768 without a window; returns it. Call on the event thread. */
	public MainView layOutScreen() {
		MainView screen = builder.get(MainView.class);
		screen.setSize(1024, 768);
		layOut(screen);
		return screen;
	}

	/** Lays out the component and all inside it. */
	public static void layOut(Component component) {
		component.doLayout();
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				layOut(child);
			}
		}
	}

	/** What the injector gives for a generic type (an extension point's set or map). */
	public static <T> T get(Builder builder, TypeLiteral<T> type) {
		return builder.get(Injector.class).getInstance(Key.get(type));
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
				JRootPane rootPane = window instanceof JDialog ? ((JDialog) window).getRootPane() : null;
				if (rootPane != null && window.isShowing() && rootPane.getClientProperty(ScreenUser.class) == null) {
					timer.stop();
					rootPane.putClientProperty(ScreenUser.class, button);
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

	/** The last showing dialog whose labels and buttons hold the text; waits up to 5 seconds. */
	public static JDialog waitFor(String text) throws Exception {
		for (int i = 0; i < 250; i++) {
			JDialog[] found = new JDialog[1];
			SwingUtilities.invokeAndWait(() -> {
				for (Window window : Window.getWindows()) {
					if (window instanceof JDialog && window.isShowing() && text(window).contains(text)) {
						found[0] = (JDialog) window;
					}
				}
			});
			if (found[0] != null) {
				return found[0];
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog shows " + text);
	}

	/** Types the input, if any, into the dialog's field and presses its button with the text. */
	public static void answer(JDialog dialog, String input, String button) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			if (input != null) {
				find(dialog, JTextField.class).get(0).setText(input);
			}
			List<AbstractButton> buttons = find(dialog, AbstractButton.class, button);
			if (buttons.isEmpty()) {
				throw new AssertionError("no button " + button);
			}
			buttons.get(0).doClick();
		});
	}

	/** Closes every dialog still showing. */
	public static void closeAll() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog) {
					window.dispose();
				}
			}
		});
	}

	/** The texts of the labels and buttons in the component, a line each. */
	public static String text(Component component) {
		StringBuilder text = new StringBuilder();
		if (component instanceof JLabel) {
			text.append(((JLabel) component).getText()).append('\n');
		} else if (component instanceof AbstractButton) {
			text.append(((AbstractButton) component).getText()).append('\n');
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				text.append(text(child));
			}
		}
		return text.toString();
	}

	/** The components of the type in the component, in layout order. */
	public static <T extends Component> List<T> find(Component component, Class<T> type) {
		return find(component, type, null);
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
