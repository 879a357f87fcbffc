// Stand-in for the host program's ComboBox.
package com.ur.swing;

import javax.swing.JComboBox;

/** The host's combo box. */
public class ComboBox<T> extends JComboBox<T> {
}
