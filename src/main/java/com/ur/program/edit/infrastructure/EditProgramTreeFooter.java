/*
 * Keeps one button in step with the program tree's selection. A click swaps the selected node in
 * the tree model for its suppressed or unsuppressed counterpart. The selection listener relabels
 * the button and enables or disables it. A click builds the replacement, removes the node and
 * inserts the replacement at the same index inside one undo change, then selects it.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.swing.extensible.FooterExtension;

import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;
import gui.tree.ProgramTreeProvider;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.inject.Inject;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Below the program tree: suppresses the selected program line, or unsuppresses it when it is
 * suppressed. A suppressed line stays in the program, shown by a suppressed node, but is not run.
 */
public class EditProgramTreeFooter implements FooterExtension {

    private final JPanel footer = new JPanel(new FlowLayout(FlowLayout.LEFT));
    private final JButton suppressButton = new JButton();
    private final TextResource textResource;
    private final JTree programTree;
    private final ProgramUndoRedoService undoRedoService;

    @Inject
    EditProgramTreeFooter(TextResource textResource, ProgramTreeProvider programTreeProvider,
                          ProgramUndoRedoService undoRedoService) {
        this.textResource = textResource;
        this.programTree = programTreeProvider.getProgramTree();
        this.undoRedoService = undoRedoService;
        suppressButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                toggleSuppress(selectedNode());
            }
        });
        programTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                updateButton();
            }
        });
        // Sets the text and enabled state for the selection at build time, before any selection
        // event arrives.
        updateButton();
        footer.add(suppressButton);
    }

    /**
     * Uses the tree's selection path. With no selection the result is null, which disables the
     * button.
     */
    private AbstractProgramNode selectedNode() {
        TreePath path = programTree.getSelectionPath();
        return path == null ? null : (AbstractProgramNode) path.getLastPathComponent();
    }

    /**
     * Only a program line can be suppressed: not the root, the main program or a placeholder.
     */
    private void updateButton() {
        AbstractProgramNode node = selectedNode();
        suppressButton.setText(node instanceof SuppressedNode ? textResource.Unsuppress() : textResource.Suppress());
        // The root has no parent, so the parent check keeps it out.
        suppressButton.setEnabled(node != null && node.getParent() != null && !(node instanceof MainProgram)
            && !(node instanceof PlaceholderNode));
    }

    private void toggleSuppress(AbstractProgramNode node) {
        // Unsuppressing unwraps the held node and suppressing wraps the selected one. A second
        // click on a suppressed line unwraps it, so wrappers are never nested this way.
        AbstractProgramNode replacement = node instanceof SuppressedNode
            ? ((SuppressedNode) node).getSuppressedNode() : new SuppressedNode(node);
        DefaultTreeModel model = (DefaultTreeModel) programTree.getModel();
        MutableTreeNode parent = (MutableTreeNode) node.getParent();
        // The index is read before removal, so the replacement takes the same place among its
        // siblings.
        int index = parent.getIndex(node);
        // Both steps form one change, so one undo brings back the original node.
        undoRedoService.beginChange();
        model.removeNodeFromParent(node);
        model.insertNodeInto(replacement, parent, index);
        undoRedoService.endChange();
        replacement.setSelected();
    }

    @Override
    public JComponent getComponent() {
        return footer;
    }
}
