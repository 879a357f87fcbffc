// Stand-in for the host program's MessageDialogPanel.
package gui.tools.dialogs;

import com.ur.swing.dialog.URDialogPanel;
import com.ur.util.swing.HTML;

import java.awt.Component;
import java.awt.Window;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** Lays out the contents of a message dialog. */
public class MessageDialogPanel {

	/** What a warning dialog shows; an action, when there is one, is run by the go-to button. */
	public static class DialogParameters {

		final String message;
		final Map<String, String> labels;
		final Map<String, String> moreLabels;
		final String details;
		final String actionText;
		final Runnable action;

		public DialogParameters(String message, Map<String, String> labels, Map<String, String> moreLabels,
				String details, String actionText, Runnable action) {
			this.message = message;
			this.labels = labels;
			this.moreLabels = moreLabels;
			this.details = details;
			this.actionText = actionText;
			this.action = action;
		}
	}

	/**
	 * The message, the two label tables, the details (HTML) and a button with the action text that
	 * runs the action and closes the dialog.
	 */
	public static URDialogPanel createWarningDialog(DialogParameters parameters) {
		URDialogPanel panel = new URDialogPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		add(panel, new JLabel(parameters.message));
		add(panel, new JLabel(HTML.html(table(parameters.labels))));
		add(panel, new JLabel(HTML.html(table(parameters.moreLabels))));
		add(panel, new JLabel(HTML.html(parameters.details)));
		if (parameters.action != null && !parameters.actionText.isEmpty()) {
			JButton goTo = new JButton(parameters.actionText);
			goTo.addActionListener(e -> {
				parameters.action.run();
				Window dialog = SwingUtilities.getWindowAncestor(panel);
				if (dialog != null) {
					dialog.dispose();
				}
			});
			add(panel, goTo);
		}
		return panel;
	}

	private static void add(URDialogPanel panel, JComponent component) {
		component.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.add(component);
	}

	private static String table(Map<String, String> labels) {
		StringBuilder rows = new StringBuilder();
		for (Map.Entry<String, String> label : labels.entrySet()) {
			rows.append(HTML.tableRow(HTML.tableCellAlignTop(HTML.convertToHtml(label.getKey())),
					HTML.tableCellAlignTop(HTML.convertToHtml(label.getValue()))));
		}
		return HTML.tableWithProperties("", rows.toString());
	}
}
