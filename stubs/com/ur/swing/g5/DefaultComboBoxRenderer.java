// Stand-in for the host program's DefaultComboBoxRenderer.
package com.ur.swing.g5;

import javax.swing.DefaultListCellRenderer;

/** The plain list cell renderer of the host's combo boxes. */
public class DefaultComboBoxRenderer extends DefaultListCellRenderer {
}
