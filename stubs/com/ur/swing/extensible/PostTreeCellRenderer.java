// Stand-in for the host program's PostTreeCellRenderer.
package com.ur.swing.extensible;

import java.awt.Component;

/** Runs after the program tree's cell renderer and may change or replace what it rendered. */
public interface PostTreeCellRenderer {

	Component postRender(Component rendered, Object value);
}
