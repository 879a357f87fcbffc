package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import gui.program.SafeHomeNode;

import javax.swing.Icon;

/**
 * Renders SafeHomeNode rows with the safe home icon, or its undefined variant when the node is not
 * defined, and the node's toString as text.
 */
public class SafeHomeNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(final AbstractProgramNode programNode) {
        return programNode instanceof SafeHomeNode;
    }

    @Override
    public Icon getIcon(final AbstractProgramNode node, final boolean isNodeDefined) {
        return isNodeDefined ? ViewImageResource.programSafeHome() : ViewImageResource.programSafeHomeUndefined();
    }

    @Override
    public String getText(final AbstractProgramNode node, final boolean isNodeDefined) {
        return node.toString();
    }
}
