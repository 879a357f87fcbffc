// Stand-in for the host program's OkDialogListener.
package com.ur.swing.dialog;

/** Told when the user closes a dialog with OK; this one needs nothing done then. */
public class OkDialogListener {
}
