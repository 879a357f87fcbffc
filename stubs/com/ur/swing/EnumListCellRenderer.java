// Stand-in for the host program's EnumListCellRenderer.
package com.ur.swing;

public class EnumListCellRenderer {
}
