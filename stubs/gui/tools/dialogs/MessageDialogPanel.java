// Stand-in for the host program's MessageDialogPanel.
package gui.tools.dialogs;

public class MessageDialogPanel {
}
