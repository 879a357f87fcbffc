// Stand-in for the host program's DefaultComboBoxRenderer.
package com.ur.swing.g5;

public class DefaultComboBoxRenderer {
}
