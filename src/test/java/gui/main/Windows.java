package gui.main;

import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.TypeLiteral;
import com.ur.injection.Builder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Finds and answers the dialogs that show, from the test's thread; reads what the injector holds. */
public class Windows {

	/** What the injector gives for a generic type (an extension point's set or map). */
	public static <T> T get(Builder builder, TypeLiteral<T> type) {
		return builder.get(Injector.class).getInstance(Key.get(type));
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
			for (AbstractButton each : find(dialog, AbstractButton.class)) {
				if (button.equals(each.getText())) {
					each.doClick();
					return;
				}
			}
			throw new AssertionError("no button " + button);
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
	public static <T> List<T> find(Component component, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}
