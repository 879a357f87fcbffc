// Stand-in for the host program's SidePlaceholders.
package com.ur.swing.baseview;

import com.ur.swing.Toggleable;

import java.awt.event.MouseListener;

import javax.swing.JComponent;

/**
 * Lays out a parent panel as a centre between a left and a right side area that each toggle
 * between full and narrow. It hears the mouse events of the parent and of all inside it.
 */
public interface SidePlaceholders extends MouseListener {

	void setParent(JComponent parent);

	void setCenter(JComponent center);

	void setLeft(JComponent component);

	void setRight(JComponent component);

	Toggleable getLeftToggle();

	Toggleable getRightToggle();
}
