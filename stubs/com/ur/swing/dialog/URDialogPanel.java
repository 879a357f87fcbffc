// Stand-in for the host program's URDialogPanel.
package com.ur.swing.dialog;

public class URDialogPanel {
}
