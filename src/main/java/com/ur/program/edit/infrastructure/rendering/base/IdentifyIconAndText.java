/*
 * Resolves a program tree cell's icon and label by finding the injected renderer that claims the
 * node, then caching that renderer in the node's user object so later paints skip the search. When
 * no renderer claims the node, a built-in default answers with the node's string form and no icon.
 * A missing icon is replaced by a generic leaf or branch icon in its defined or undefined state.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import java.util.Set;

import javax.inject.Inject;
import javax.swing.Icon;

public class IdentifyIconAndText {
    private final TwoStateIcon leafIcon;
    private final TwoStateIcon branchIcon;
    /**
     * Scanned in its iteration order, so when more than one renderer supports a node, the set
     * implementation decides which one wins.
     */
    private final Set<ProgramTreeNodeRenderer> rendererSet;
    private static final ProgramTreeNodeRenderer DEFAULT_RENDERER = new DefaultProgramNodeRenderer();

    @Inject
    IdentifyIconAndText(final Set<ProgramTreeNodeRenderer> rendererSet) {
        this.rendererSet = rendererSet;
        this.leafIcon = new TwoStateIcon(ViewImageResource.programSet(), ViewImageResource.programSetUndefined());
        this.branchIcon = new TwoStateIcon(ViewImageResource.programRobot(), ViewImageResource.programRobotUndefined());
    }

    public Icon getIcon(final AbstractProgramNode programNode, final boolean isLeaf, final boolean isNodeDefined) {
        final ProgramTreeNodeRenderer renderer = getRenderer(programNode);
        final Icon icon = renderer.getIcon(programNode, isNodeDefined);
        if (icon == null) {
            TwoStateIcon twoStateIcon = leafIcon;
            // A node gets the branch icon only if the tree reports it as non-leaf and the node
            // itself is expandable; a non-leaf that is not expandable keeps the leaf icon.
            if (!isLeaf && programNode.isTreeExpandable()) {
                twoStateIcon = branchIcon;
            }
            return isNodeDefined ? twoStateIcon.defined() : twoStateIcon.undefined();
        }
        return icon;
    }


    public String getText(final AbstractProgramNode programNode, final boolean isNodeDefined) {
        final ProgramTreeNodeRenderer renderer = getRenderer(programNode);
        return renderer.getText(programNode, isNodeDefined);
    }

    ProgramTreeNodeRenderer getRenderer(final AbstractProgramNode programNode) {
        // Try to get from user object.
        final Object userObject = programNode.getUserObject();
        // Once a renderer is cached here it is never rechecked, so it stays bound to the node for
        // every later call.
        if (userObject == null) {
            // It's not set - load it for the first time.
            final ProgramTreeNodeRenderer renderer = findRenderer(programNode);
            programNode.setUserObject(renderer);
            return renderer;
        } else if (userObject instanceof ProgramTreeNodeRenderer) {
            // We have renderer.
            return (ProgramTreeNodeRenderer) userObject;
        } else {
            // The user object holds something else, so the search runs on every call and the other
            // value is left in place.
            return findRenderer(programNode);
        }
    }

    // Use the first renderer that supports the node.
    private ProgramTreeNodeRenderer findRenderer(final AbstractProgramNode programNode) {
        for (final ProgramTreeNodeRenderer each : rendererSet) {
            if (each.isSupported(programNode)) {
                return each;
            }
        }
        // Reached only when no injected renderer supports the node, including when the set is
        // empty.
        return DEFAULT_RENDERER;
    }

    // Default renderer, used when no other renderer supports the node.
    private static class DefaultProgramNodeRenderer implements ProgramTreeNodeRenderer {
        @Override
        public boolean isSupported(final AbstractProgramNode programNode) {
            // Default choice.
            return true;
        }

        @Override
        public Icon getIcon(final AbstractProgramNode node, final boolean isNodeDefined) {
            // Null icon is "safe to ignore", the defaults are used.
            return null;
        }

        @Override
        public String getText(final AbstractProgramNode node, final boolean isNodeDefined) {
            return node.toString();
        }
    }

    public static class TwoStateIcon {
        private final Icon defined;
        private final Icon undefined;

        public TwoStateIcon(final Icon defined, final Icon undefined) {
            this.defined = defined;
            this.undefined = undefined;
        }

        public Icon defined() {
            return defined;
        }

        public Icon undefined() {
            return undefined;
        }
    }
}
