// Stand-in for the host program's DialogMessage.
package com.ur.swing.dialog;

public class DialogMessage {
}
