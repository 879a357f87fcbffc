// Stand-in for the host program's DeleteNodeAction.
package com.ur.view.action;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.ProgramRootNode;

/** Deletes a node, with what is below it, from its program. */
public class DeleteNodeAction {

	public void execute(AbstractProgramNode node) {
		ProgramRootNode.removeNodeFromParent(node);
	}
}
