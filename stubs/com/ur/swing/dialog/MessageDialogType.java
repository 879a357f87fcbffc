// Stand-in for the host program's MessageDialogType.
package com.ur.swing.dialog;

public enum MessageDialogType {
	MESSAGE
}
