// Stand-in for the host program's URDialogPanel.
package com.ur.swing.dialog;

import javax.swing.JPanel;

/** The contents of a dialog, laid out by whoever made it. */
public class URDialogPanel extends JPanel {
}
