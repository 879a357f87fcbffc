// Stand-in for the host program's WarningMessage.
package com.ur.swing.dialog;

public class WarningMessage {
}
