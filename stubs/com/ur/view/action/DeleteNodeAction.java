// Stand-in for the host program's DeleteNodeAction.
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.tree.MutableTreeNode;

/** Deletes a node, with what is below it, from its program. */
public class DeleteNodeAction {

	public void execute(AbstractProgramNode node) {
		MutableTreeNode parent = (MutableTreeNode) node.getParent();
		if (parent != null) {
			parent.remove(node);
		}
	}
}
