// Stand-in for the host program's ComboBoxRenderer.
package com.ur.swing;

public class ComboBoxRenderer {
}
