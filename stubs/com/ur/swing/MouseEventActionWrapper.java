// Stand-in for the host program's MouseEventActionWrapper.
package com.ur.swing;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;

/** Performs the action when the component it listens to is clicked. */
public class MouseEventActionWrapper extends MouseAdapter {

	private final Action action;

	public MouseEventActionWrapper(Action action) {
		this.action = action;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, null));
	}

	public void actionPerformed(ActionEvent e) {
		action.actionPerformed(e);
	}
}
