// Stand-in for the host program's CommandPanel.
package com.ur.view.program;

import com.ur.swing.CardPanel;

/** A card for nodes of one type; its node is of that type. */
public abstract class CommandPanel<T> extends CardPanel {

	private final Class<T> nodeType;

	protected CommandPanel(Class<T> nodeType) {
		this.nodeType = nodeType;
	}

	@Override
	public T getNode() {
		return nodeType.cast(super.getNode());
	}
}
