// Stand-in for the host program's ConfirmationMessage.
package com.ur.swing.dialog;

public class ConfirmationMessage {
}
