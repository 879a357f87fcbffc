// Stand-in for the host program's ComboBox.
package com.ur.swing;

public class ComboBox {
}
