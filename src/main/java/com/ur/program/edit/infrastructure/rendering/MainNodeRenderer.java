package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import gui.program.MainProgram;

import javax.swing.Icon;

/**
 * Renders the MainProgram row with the main program icon, or its undefined variant when the node
 * is not defined, and the node's toString as text.
 */
public class MainNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(final AbstractProgramNode programNode) {
        return programNode instanceof MainProgram;
    }

    @Override
    public Icon getIcon(final AbstractProgramNode node, final boolean isNodeDefined) {
        return isNodeDefined ? ViewImageResource.programMain() : ViewImageResource.programMainUndefined();
    }

    @Override
    public String getText(final AbstractProgramNode node, final boolean isNodeDefined) {
        return node.toString();
    }
}
