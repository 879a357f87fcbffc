// Stand-in for the host program's ProgramSelectionModel.
package com.ur.polyscope.program.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** The selected node of a program; its listeners hear of each new selection. */
public class ProgramSelectionModel {

	private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
	private AbstractProgramNode selected;

	public AbstractProgramNode getSelected() {
		return selected;
	}

	public void setSelected(AbstractProgramNode node) {
		if (node != selected) {
			selected = node;
			ChangeEvent event = new ChangeEvent(this);
			for (ChangeListener listener : listeners) {
				listener.stateChanged(event);
			}
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}
}
