// Stand-in for the host program's ProgramTreeNodeRenderer.
package com.ur.polyscope.program.commandview;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import javax.swing.Icon;

public interface ProgramTreeNodeRenderer {

	boolean isSupported(AbstractProgramNode programNode);

	/** A null icon lets the tree use its default icons. */
	Icon getIcon(AbstractProgramNode node, boolean isNodeDefined);

	String getText(AbstractProgramNode node, boolean isNodeDefined);
}
