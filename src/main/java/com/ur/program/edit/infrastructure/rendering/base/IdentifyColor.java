/*
 * Chooses the text color and enabled state of a program tree cell from the node's type and
 * execution state, reading the selection colors from the tree cell renderer it is given.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.SuppressedNode;

import java.awt.Color;

import javax.swing.tree.DefaultTreeCellRenderer;

public class IdentifyColor {
    private final DefaultTreeCellRenderer renderer;

    public IdentifyColor(DefaultTreeCellRenderer renderer) {
        this.renderer = renderer;
    }

    public Color getForegroundColor(final boolean selected, final AbstractProgramNode programNode) {
        // Placeholder, suppressed and comment nodes are gray even while executing or selected,
        // because this test comes first.
        if (!(programNode instanceof PlaceholderNode) && !(programNode instanceof SuppressedNode) && !(programNode instanceof CommentNode)) {
            // The main program is excluded here, so it keeps the normal selection or non-selection
            // color while running.
            if (programNode.isExecuting() && !(programNode instanceof MainProgram)) {
                return Color.BLUE;
            } else if (selected) {
                return renderer.getTextSelectionColor();
            } else {
                return renderer.getTextNonSelectionColor();
            }
        } else {
            return Color.GRAY;
        }
    }

    public boolean isEnabled(final AbstractProgramNode programNode) {
        return !(programNode instanceof SuppressedNode);
    }
}
