// Stand-in for the host program's ErrorMessage.
package com.ur.swing.dialog;

public class ErrorMessage {
}
