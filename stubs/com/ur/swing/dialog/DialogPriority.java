// Stand-in for the host program's DialogPriority.
package com.ur.swing.dialog;

public enum DialogPriority {
	LOW, NORMAL
}
