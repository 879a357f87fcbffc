package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import gui.program.LoopNode;

import javax.swing.Icon;

/**
 * Renders LoopNode rows with the loop icon, or its undefined variant when the node is not defined,
 * and the node's toString as text.
 */
public class LoopNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(final AbstractProgramNode programNode) {
        return programNode instanceof LoopNode;
    }

    @Override
    public Icon getIcon(final AbstractProgramNode node, final boolean isNodeDefined) {
        return isNodeDefined ? ViewImageResource.programLoop() : ViewImageResource.programLoopUndefined();
    }

    @Override
    public String getText(final AbstractProgramNode node, final boolean isNodeDefined) {
        return node.toString();
    }
}
