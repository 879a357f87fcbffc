package com.ur.program.edit.infrastructure.rendering;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import gui.program.switchnode.SwitchNode;

import javax.swing.Icon;

/**
 * Renders SwitchNode rows with the switch icon, or its undefined variant when the node is not
 * defined, and the node's toString as text.
 */
public class SwitchNodeRenderer implements ProgramTreeNodeRenderer {
    @Override
    public boolean isSupported(final AbstractProgramNode programNode) {
        return programNode instanceof SwitchNode;
    }

    @Override
    public Icon getIcon(final AbstractProgramNode node, final boolean isNodeDefined) {
        return isNodeDefined ? ViewImageResource.programSwitch() : ViewImageResource.programSwitchUndefined();
    }

    @Override
    public String getText(final AbstractProgramNode node, final boolean isNodeDefined) {
        return node.toString();
    }
}
