// Stand-in for the host program's LegacyURDialogCreator.
package gui.tools;

import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogReturnValue;

import javax.swing.JOptionPane;

/** Shows the host's modal dialogs. */
public class LegacyURDialogCreator {

	/** OK when the confirming button is pressed; closing the dialog cancels. */
	public static DialogReturnValue confirmMessageDialog(ConfirmationMessage message) {
		Object[] options = { message.getOkText(), message.getCancelText() };
		int answer = JOptionPane.showOptionDialog(null, message.getMessage(), message.getTitle(),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
		return answer == 0 ? DialogReturnValue.OK : DialogReturnValue.CANCEL;
	}
}
