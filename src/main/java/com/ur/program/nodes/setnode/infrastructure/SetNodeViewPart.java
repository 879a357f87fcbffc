package com.ur.program.nodes.setnode.infrastructure;

import com.ur.swing.EnumButtonGroup;

import gui.program.setnode.SetNode;

import javax.swing.JComponent;

/**
 * One option row of the set card, bound to one SetNode.Type. The card hands over its button group
 * once, before any enter, and then calls enter and exit around each node it shows.
 */
public interface SetNodeViewPart {

	/**
	 * Loads the row from the node. The row writes to this node until exit.
	 */
	void enter(SetNode node);

	/**
	 * Stops writing to the node entered last.
	 */
	void exit();

	/**
	 * Adds the row's radio button to the card's group under its type.
	 */
	void setButtonGroup(EnumButtonGroup<SetNode.Type> buttonGroup);

	JComponent getPanel();
}
