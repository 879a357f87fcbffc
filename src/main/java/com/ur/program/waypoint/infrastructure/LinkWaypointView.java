/*
 * Panel that shows a waypoint's name with a rename button, and lets the user link the waypoint to
 * others by giving it the same name, or unlink it again. update(node) stores the node as
 * currentNode and rebuilds the panel. It counts same-type waypoints across the program tree, fills
 * the combo box and flips a card panel between a linked card (combo box plus unlink button) and an
 * unlinked card (name label plus link button). The popup listener, the unlink action and the
 * undo/redo listener all refresh through update. As a Provider it hands currentNode to
 * NameableActiveNode.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.reversible.Reversible;
import com.ur.reversible.ReversibleAction;
import com.ur.reversible.UndoRedoListener;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.FormBuilder;
import com.ur.swing.SwingUtil;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;

import gui.installation.services.ProgramLookupService;
import gui.program.ProgramUndoRedoService;
import gui.program.SuppressedNode;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreeNode;

public class LinkWaypointView extends JPanel implements Provider<WaypointNode> {

    /**
     * Card key for the row with the combo box and unlink button; LinkingAction also flips to it to
     * open the chooser.
     */
    private static final String LINKED = "linking combobox";

    private static final String UNLINKED = "unlinked label";
    public static final String RENAME_WAYPOINT = "GeomCardRenameWaypointButton";
    private final transient NamingService namingService;
    private ProgramLookupService programLookupService;
    private final JComboBox selectedWaypoint;
    private final JLabel waypointName;
    private final JPanel waypointNamePanel;
    private final JButton makeLink;
    private final JButton unlink;

    /**
     * Node currently shown; null until the first update, and read through get() by the helpers and
     * by NameableActiveNode.
     */
    private WaypointNode currentNode;

    @Inject
    public LinkWaypointView(ViewContext viewContext,
                            NamingService namingService,
                            WaypointNodeValidationStrategyProvider validationStrategyProvider,
                            ProgramLookupService programLookupService,
                            ProgramUndoRedoService undoRedoService) {
        this.namingService = namingService;
        this.programLookupService = programLookupService;
        WidgetFactory factory = viewContext.createWidgetFactory();

        // The view itself is passed as the provider, so renaming and unlinking act on whatever
        // currentNode is at the moment of the click, not on a node fixed at construction.
        NameableActiveNode nameableActiveNode = new NameableActiveNode(this, namingService);
        RenameWaypoint renameListener = new RenameWaypoint(nameableActiveNode, validationStrategyProvider, viewContext);
        JButton renameWaypointButton = factory.createButton(renameListener);
        waypointName = new JLabel();
        renameWaypointButton.setIcon(ProgramImageResource.rename());
        renameListener.bind(waypointName);
        renameListener.bind(renameWaypointButton);

        selectedWaypoint = factory.createComboBox();
        selectedWaypoint.addPopupMenuListener(new LinkPopupListener(viewContext));
        // Adds a 5-pixel empty right margin outside the combo box's existing border, spacing it
        // from the unlink button.
        selectedWaypoint.setBorder(new CompoundBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5), selectedWaypoint.getBorder()));

        renameWaypointButton.setName(RENAME_WAYPOINT);

        makeLink = factory.createButton(new LinkingAction());

        unlink = factory.createButton(new UnlinkingAction(nameableActiveNode));

        waypointNamePanel = new JPanel(new CardLayout());

        // Each card is one form row: the combo box or the name label over four columns, followed
        // by its action button.
        waypointNamePanel.add(viewContext.createFormBuilder().component(selectedWaypoint,
                FormBuilder.PanelConstraints.SPAN_4_COLUMNS).component(unlink).getRow(), LINKED);

        waypointNamePanel.add(viewContext.createFormBuilder().component(waypointName,
                FormBuilder.PanelConstraints.SPAN_4_COLUMNS).component(makeLink).getRow(), UNLINKED);

        JPanel panel = viewContext.createFormBuilder()
                .component(renameWaypointButton)
                .component(waypointNamePanel, FormBuilder.PanelConstraints.SPAN_5_COLUMNS).getRow();
        setLayout(new BorderLayout());
        add(panel);

        // After an undo or redo the node's name or its link partners may have changed, so the view
        // is rebuilt; before the first update currentNode is null and nothing happens.
        undoRedoService.addListener(new UndoRedoListener<AbstractProgramNode>() {
            @Override
            public void perform(ReversibleAction action, Reversible<AbstractProgramNode> reversible) {
                if (action == ReversibleAction.PostUndo || action == ReversibleAction.PostRedo) {
                    if (currentNode != null) {
                        update(currentNode);
                    }
                }
            }
        });
    }

    @Override
    public WaypointNode get() {
        return currentNode;
    }

    /**
     * Gives the current node a fresh unique name, which ends the shared name that makes it linked,
     * then refreshes the view.
     */
    class UnlinkingAction extends AbstractActionDefinition {
        private final NameableActiveNode nameableActiveNode;

        public UnlinkingAction(NameableActiveNode nameableActiveNode) {
            this.nameableActiveNode = nameableActiveNode;
            this.putValue(SMALL_ICON, ProgramImageResource.linkIcon());
            this.putValue("Function", ActionDefinition.Function.PRIMARY_INLINE_ACTION);
        }

        @Override
        @CompoundProgramChange
        public void actionPerformed(ActionEvent e) {
            // Does nothing while the link button is disabled, that is while update found at most
            // one waypoint of this position type.
            if (!outerView().makeLink.isEnabled()) {
                return;
            }
            nameableActiveNode.unLink();
            outerView().update(outerView().currentNode);
        }

        private LinkWaypointView outerView() {
            return LinkWaypointView.this;
        }
    }

    /**
     * Opens the chooser by switching to the combo-box card and filling it with waypoint names,
     * including this node's own; the linking itself happens when the popup closes, in
     * LinkPopupListener.
     */
    private class LinkingAction extends AbstractActionDefinition {

        public LinkingAction() {
            this.putValue(SMALL_ICON, ProgramImageResource.linkIcon());
            this.putValue("Function", ActionDefinition.Function.INLINE_ACTION);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            CardLayoutUtil.flipToCard(waypointNamePanel, LINKED);

            selectedWaypoint.setModel(WaypointNodeModel.includeSelf(currentNode, namingService));
            // showPopup is queued so it runs after the card flip and the model change have been
            // handled on the event queue.
            SwingUtil.invokeLater(new Runnable() {
                public void run() {
                    selectedWaypoint.showPopup();
                }
            });
        }
    }

    /**
     * Decides on popup close whether to link; isCancelled is reset each time the popup opens, so a
     * cancel affects only the closing that follows it.
     */
    private class LinkPopupListener implements PopupMenuListener {
        private ViewContext viewContext;
        private boolean isCancelled = false;

        LinkPopupListener(ViewContext viewContext) {
            this.viewContext = viewContext;
        }

        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            isCancelled = false;
        }

        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            String nameOfSelectedNode = (String) selectedWaypoint.getSelectedItem();

            // Cancelling or picking the node's own name leaves the node unchanged, but the view is
            // still refreshed so an unlinked node returns to its label card.
            if (isCancelled || isSameName(currentNode, nameOfSelectedNode)) {
                updateLater(currentNode);
            } else {
                // Linking is done by renaming: once currentNode takes the chosen name, it and the
                // chosen waypoint share a name and isThisWaypointLinked reports true.
                linkWaypoints(nameOfSelectedNode);
                showLinkStatusPopup(nameOfSelectedNode);
                updateLater(currentNode);
            }
        }

        private boolean isSameName(WaypointNode node, String nameOfSelectedNode) {
            return node.getName().equals(nameOfSelectedNode);
        }

        /**
         * Reads the state after the rename: if the node now shares its name, the link is confirmed
         * next to the unlink button; otherwise, when either the node or the chosen waypoints are
         * not linkable, a failure note appears next to the link button.
         */
        private void showLinkStatusPopup(String nameOfNode) {
            if (isThisWaypointLinked(currentNode)) {
                DisplayMessageFactory.inform(unlink, viewContext.getTextResource(TextResource.class).waypointIsLinkedTo(currentNode.getName()));
            } else {
                if (!(currentNode.isLinkable() && isNodeLinkable(nameOfNode))) {
                    DisplayMessageFactory.inform(makeLink, viewContext.getTextResource(TextResource.class).unableToLinkWaypoints());
                }
            }
        }

        private void linkWaypoints(String selected) {
            currentNode.setName(selected);
        }

        public void popupMenuCanceled(PopupMenuEvent e) {
            isCancelled = true;
        }
    }

    /**
     * Defers update to a later event so it runs after the popup has finished closing.
     */
    private void updateLater(final WaypointNode waypointNode) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                update(waypointNode);
            }
        });
    }

    /**
     * True only if at least one waypoint of the current type carries the name and every one of
     * them is linkable; the loop stops at the first unlinkable node. Example: matches [linkable,
     * unlinkable] give false, and no matches give false.
     */
    private boolean isNodeLinkable(String nameOfNode) {
        boolean isLinkable = false;
        List<WaypointNode> waypointNodes = getWaypointNodesByTypeAndName(get().getPositionNodeType(), nameOfNode);
        for (WaypointNode waypointNode : waypointNodes) {
            isLinkable = waypointNode.isLinkable();
            if (!isLinkable)
                break;
        }
        return isLinkable;
    }

    /**
     * currentNode must be assigned first, because moreThanOneWaypointAvailable and
     * isThisWaypointLinked read the position type through get().
     */
    public void update(WaypointNode node) {
        currentNode = node;
        // Linking needs at least one other waypoint of the same position type, so with only one
        // the link button is disabled.
        makeLink.setEnabled(moreThanOneWaypointAvailable());
        boolean showLinked = isThisWaypointLinked(node);
        waypointName.setText(node.getName());
        selectedWaypoint.setModel(WaypointNodeModel.includeSelf(node, namingService));
        // Preselecting the node's own name makes a popup closed without a new choice count as no
        // change in isSameName.
        selectedWaypoint.setSelectedItem(node.getName());
        CardLayoutUtil.flipToCard(waypointNamePanel, showLinked ? LINKED : UNLINKED);

    }

    /**
     * Linked means more than one waypoint of this position type has this name, the node itself
     * included; for example, two nodes with the same name give size 2 and true.
     */
    private boolean isThisWaypointLinked(WaypointNode node) {
        if (getWaypointNodesByTypeAndName(get().getPositionNodeType(), node.getName()).size() > 1){
            return true;
        }
        return false;
    }

    /**
     * Exact, case-sensitive name match with equals, among all waypoints of the given type.
     */
    private List<WaypointNode> getWaypointNodesByTypeAndName(PositionNodeType positionNodeType, String name) {
        List<WaypointNode> waypointNodesOfType = getWaypointNodesOfType(positionNodeType);
        ArrayList<WaypointNode> matchingTypeAndName = new ArrayList<>();
        for (WaypointNode each : waypointNodesOfType) {
            if(name.equals(each.getName()))
                matchingTypeAndName.add(each);
        }
        return matchingTypeAndName;
    }

    private boolean moreThanOneWaypointAvailable() {
        if (getWaypointNodesOfType(get().getPositionNodeType()).size() > 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Walks the whole program tree from the root on every call, so each update, link check and
     * count rescans the program.
     */
    private List<WaypointNode> getWaypointNodesOfType(PositionNodeType positionNodeType) {
        List<WaypointNode> result = new ArrayList<>();
        getWaypointNodesInSubtree(programLookupService.getProgramRootNode().children(), result, positionNodeType);
        return result;
    }

    private void getWaypointNodesInSubtree(Enumeration<TreeNode> children, Collection<WaypointNode> result, PositionNodeType positionNodeType) {
        while (children.hasMoreElements()) {
            TreeNode treeNode = children.nextElement();
            // A child that is not a program node ends the scan of its remaining siblings at this
            // level, not just that one child.
            if (!(treeNode instanceof AbstractProgramNode)) {
                return;
            }
            AbstractProgramNode programNode = (AbstractProgramNode) treeNode;
            // Only waypoints whose position type is the given one, compared with ==, are
            // collected.
            if (programNode instanceof WaypointNode && ((WaypointNode) programNode).getPositionNodeType() == positionNodeType) {
                result.add((WaypointNode) programNode);
            }
            // A suppressed node is still collected if it is a waypoint, but its children are not
            // searched.
            if (programNode instanceof SuppressedNode) continue;
            getWaypointNodesInSubtree(programNode.children(), result, positionNodeType);
        }
    }
}
