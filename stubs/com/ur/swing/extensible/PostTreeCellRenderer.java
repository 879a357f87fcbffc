// Stand-in for the host program's PostTreeCellRenderer.
package com.ur.swing.extensible;

public class PostTreeCellRenderer {
}
