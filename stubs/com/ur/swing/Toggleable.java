// Stand-in for the host program's Toggleable.
package com.ur.swing;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;

/** A side area of a parent panel that shows either its full panel or a narrow replacement. */
public interface Toggleable {

	JComponent getParentPanel();

	JComponent getPanel();

	JComponent getReplacement();

	RefreshCallback getRefreshCallback();

	/** Paints the icon that toggles the area, on the parent. */
	void paintToggleIcon(Component c, Graphics g);

	/** Told after the area has been toggled. */
	interface RefreshCallback {

		void refresh();
	}
}
