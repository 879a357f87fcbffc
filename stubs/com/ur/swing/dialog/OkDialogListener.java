// Stand-in for the host program's OkDialogListener.
package com.ur.swing.dialog;

public class OkDialogListener {
}
