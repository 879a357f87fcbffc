/*
 * Builds a column with one toggle button per section, each followed by a panel of insert buttons,
 * and turns a click on an insert button into one undoable insertion in the program tree. The
 * constructor fills three ordered maps from display name to node constructor and hands each to
 * addSection. addSection registers the toggle in topSections, sectionGroup and sectionContents.
 * selectTopSection reads those shared collections to show one content panel. insert asks
 * ProgramLookupService for the program and the selection, then changes the tree model between
 * beginChange and endChange.
 */
package com.ur.program.edit.infrastructure;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.extensible.LeftOfExtension;

import gui.installation.services.ProgramLookupService;
import gui.program.AssignmentNode;
import gui.program.CallSubProgramNode;
import gui.program.CommentNode;
import gui.program.EventNode;
import gui.program.FolderNode;
import gui.program.ForceNode;
import gui.program.HaltNode;
import gui.program.IfNode;
import gui.program.LoopNode;
import gui.program.MainProgram;
import gui.program.MoveNode;
import gui.program.PalletNode;
import gui.program.PlaceholderNode;
import gui.program.PopupNode;
import gui.program.ProgramRootNode;
import gui.program.ProgramUndoRedoService;
import gui.program.ScriptNode;
import gui.program.StackNode;
import gui.program.ThreadNode;
import gui.program.TimerNode;
import gui.program.WaitNode;
import gui.program.direction.MoveDirectionNode;
import gui.program.setnode.SetNode;
import gui.tree.ProgramTreeProvider;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * The structure view left of the program tree: the kinds of node a user inserts into the program,
 * in the sections Basic, Advanced and Templates. One section is open at a time. A new node goes
 * after the selected node, in place of a selected placeholder, or at the end of the main program.
 */
@Singleton
public class AddNodeStructureView implements LeftOfExtension {

    private final JPanel view = new JPanel();
    /**
     * Sections in the order they were added. The constructor opens the first of them.
     */
    private final List<AbstractButton> topSections = new ArrayList<AbstractButton>();
    /**
     * Keyed by section toggle. selectTopSection needs an entry here for every toggle in
     * topSections.
     */
    private final Map<AbstractButton, JComponent> sectionContents = new HashMap<AbstractButton, JComponent>();
    /**
     * The group makes the section toggles exclusive, so selecting one deselects the one before.
     */
    private final ButtonGroup sectionGroup = new ButtonGroup();
    private final ProgramLookupService programLookupService;
    private final ProgramTreeProvider programTreeProvider;
    private final ProgramUndoRedoService undoRedoService;

    @Inject
    AddNodeStructureView(TextResource textResource, ViewContext viewContext, ProgramLookupService programLookupService,
                         ProgramTreeProvider programTreeProvider, ProgramUndoRedoService undoRedoService) {
        this.programLookupService = programLookupService;
        this.programTreeProvider = programTreeProvider;
        this.undoRedoService = undoRedoService;
        CommandNamesResource names = viewContext.getTextResource(CommandNamesResource.class);
        view.setLayout(new BoxLayout(view, BoxLayout.PAGE_AXIS));
        view.add(new JLabel(textResource.Structure()));

        // The LinkedHashMap keeps the insert buttons in the order they are put. A later put with
        // an equal name replaces the earlier constructor but keeps its first position, leaving one
        // button for that name.
        Map<String, Supplier<AbstractProgramNode>> basic = new LinkedHashMap<String, Supplier<AbstractProgramNode>>();
        // These are constructor references: each click calls get and so inserts a new node, never
        // a shared one.
        basic.put(names.Move(), MoveNode::new);
        basic.put(names.Wait(), WaitNode::new);
        basic.put(names.Set(), SetNode::new);
        basic.put(names.Popup(), PopupNode::new);
        basic.put(names.Halt(), HaltNode::new);
        basic.put(names.Comment(), CommentNode::new);
        basic.put(names.Folder(), FolderNode::new);
        addSection(textResource.basicTab(), basic);

        Map<String, Supplier<AbstractProgramNode>> advanced = new LinkedHashMap<String, Supplier<AbstractProgramNode>>();
        advanced.put(names.Loop(), LoopNode::new);
        advanced.put(names.Call(), CallSubProgramNode::new);
        advanced.put(names.Assignment(), AssignmentNode::new);
        advanced.put(names.If(), IfNode::new);
        advanced.put(names.Script(), ScriptNode::new);
        advanced.put(names.Event(), EventNode::new);
        advanced.put(names.Thread(), ThreadNode::new);
        advanced.put(names.Timer(), TimerNode::new);
        addSection(textResource.advancedTab(), advanced);

        Map<String, Supplier<AbstractProgramNode>> templates = new LinkedHashMap<String, Supplier<AbstractProgramNode>>();
        templates.put(names.Pallet(), PalletNode::new);
        templates.put(names.Stack(), StackNode::new);
        templates.put(names.Direction(), MoveDirectionNode::new);
        templates.put(names.Force(), ForceNode::new);
        addSection(textResource.templatesTab(), templates);

        // Needs at least one section. It hides the Advanced and Templates contents, so only Basic
        // shows at first.
        selectTopSection(topSections.get(0));
    }

    private void addSection(String title, Map<String, Supplier<AbstractProgramNode>> nodeKinds) {
        final JToggleButton section = new JToggleButton(title);
        section.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Clicking the open section keeps it open, because selectTopSection selects it again.
        section.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectTopSection(section);
            }
        });
        // GridLayout with zero rows and one column stacks as many rows as there are node kinds,
        // each button the same size.
        JPanel content = new JPanel(new GridLayout(0, 1));
        content.setAlignmentX(Component.LEFT_ALIGNMENT);
        for (Map.Entry<String, Supplier<AbstractProgramNode>> nodeKind : nodeKinds.entrySet()) {
            final Supplier<AbstractProgramNode> newNode = nodeKind.getValue();
            JButton insertButton = new JButton(nodeKind.getKey());
            insertButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    insert(newNode.get());
                }
            });
            content.add(insertButton);
        }
        // The buttons keep their height however tall the view is.
        content.setMaximumSize(new Dimension(Integer.MAX_VALUE, content.getPreferredSize().height));
        sectionGroup.add(section);
        topSections.add(section);
        sectionContents.put(section, content);
        view.add(section);
        view.add(content);
    }

    public List<AbstractButton> getTopSections() {
        return topSections;
    }

    /**
     * Opens the section and closes the others.
     */
    public void selectTopSection(AbstractButton section) {
        // Selecting a toggle of the group deselects the previous section's toggle.
        section.setSelected(true);
        for (AbstractButton each : topSections) {
            sectionContents.get(each).setVisible(each == section);
        }
        // Changing visibility changes the column's layout, so the view is laid out and drawn
        // again.
        view.revalidate();
        view.repaint();
    }

    private void insert(AbstractProgramNode node) {
        ProgramRootNode program = programLookupService.getProgramRootNode();
        AbstractProgramNode selected = programLookupService.getSelectedNode();
        DefaultTreeModel model = (DefaultTreeModel) programTreeProvider.getProgramTree().getModel();
        MutableTreeNode parent;
        int index;
        // When the root or the main program is selected, or nothing is, the node goes into the
        // main program.
        if (selected == null || selected == program || selected instanceof MainProgram) {
            // The main program's placeholder, when it has one, gives way; else the node goes last.
            MainProgram mainProgram = program.getMainProgram();
            // A placeholder counts only when it is the main program's first child.
            boolean placeholder = mainProgram.getChildCount() > 0 && mainProgram.getFirstChild() instanceof PlaceholderNode;
            parent = mainProgram;
            // selected now marks the node to remove: the placeholder, or null so that nothing is
            // removed.
            selected = placeholder ? (AbstractProgramNode) mainProgram.getFirstChild() : null;
            // Example: a main program with three lines and no placeholder gets the node at index
            // 3, after them.
            index = placeholder ? 0 : mainProgram.getChildCount();
        } else {
            parent = (MutableTreeNode) selected.getParent();
            // Example: a folder's second child, at index 1, gets the new node at 2. A placeholder
            // at index 1 is replaced, so the node goes to 1.
            index = parent.getIndex(selected) + (selected instanceof PlaceholderNode ? 0 : 1);
        }
        // Removal and insertion form one change, so one undo reverts both.
        undoRedoService.beginChange();
        if (selected instanceof PlaceholderNode) {
            // The index was taken before removal, and removing the placeholder frees exactly that
            // position for the new node.
            model.removeNodeFromParent(selected);
        }
        model.insertNodeInto(node, parent, index);
        undoRedoService.endChange();
        node.setSelected();
    }

    @Override
    public JComponent getComponent() {
        return view;
    }
}
