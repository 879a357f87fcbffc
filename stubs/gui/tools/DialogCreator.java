// Stand-in for the host program's DialogCreator.
package gui.tools;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.dialog.OkDialogListener;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;

import javax.inject.Singleton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/** Shows the host's dialogs. */
@Singleton
public class DialogCreator {

	/** Shows the error until the user closes it. */
	public void showErrorDialog(ErrorMessage message, OkDialogListener listener) {
		String details = message.getDetails() == null || message.getDetails().isEmpty() ? "" : "\n" + message.getDetails();
		JOptionPane.showMessageDialog(null, message.getMessage() + details, message.getTitle(),
				JOptionPane.ERROR_MESSAGE);
	}

	/** Shows the message until the user closes it. */
	public void showMessageDialog(DialogMessage message, MessageDialogType type, OkDialogListener listener) {
		JOptionPane.showMessageDialog(null, message.getMessage(), message.getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	/** Shows the warning in a dialog of the message's name; the caller goes on at once. */
	public void showWarningMessageDialog(WarningMessage message, OkDialogListener listener) {
		show(message.getName(), message.getTitle(), message.getMessage(), JOptionPane.WARNING_MESSAGE);
	}

	/** Shows the panel, which holds the error's message, in a dialog of the message's name; the caller goes on at once. */
	public void showErrorMessageWithCustomPanel(ErrorMessage message, URDialogPanel panel, OkDialogListener listener) {
		show(message.getName(), message.getTitle(), panel, JOptionPane.ERROR_MESSAGE);
	}

	/** Shows that the simulated robot made a protective stop, and why; the caller goes on at once. */
	public void showSimulatedProtectiveStop(RobotMessage message, TextResource text) {
		show(null, text.protectiveStop(), message.safetyMode + ": " + message, JOptionPane.WARNING_MESSAGE);
	}

	private static void show(String name, String title, Object contents, int type) {
		JDialog dialog = new JOptionPane(contents, type).createDialog(title);
		dialog.setName(name);
		dialog.setModal(false);
		dialog.setVisible(true);
	}
}
