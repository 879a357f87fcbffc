// Stand-in for the host program's ToggleDelegate.
package com.ur.swing;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/** Puts a toggleable's panel or its replacement at its side of the parent's BorderLayout. */
public class ToggleDelegate {

	private final Toggleable toggleable;
	private final String constraint;
	private boolean shown;

	public ToggleDelegate(Toggleable toggleable, String constraint) {
		this.toggleable = toggleable;
		this.constraint = constraint;
	}

	public void toggle() {
		JComponent parent = toggleable.getParentPanel();
		shown = !shown;
		parent.remove(shown ? toggleable.getReplacement() : toggleable.getPanel());
		parent.add(shown ? toggleable.getPanel() : toggleable.getReplacement(), constraint);
		toggleable.getRefreshCallback().refresh();
	}

	public boolean isShown() {
		return shown;
	}

	/** A click (in the parent's coordinates) on the hidden area's replacement shows the area. */
	public void mouseClicked(MouseEvent mouseEvent) {
		if (!shown && toggleable.getReplacement().getBounds().contains(mouseEvent.getPoint())) {
			toggle();
		}
	}
}
