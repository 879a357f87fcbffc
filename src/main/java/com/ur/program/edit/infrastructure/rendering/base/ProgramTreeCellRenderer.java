/*
 * Paints each program tree row with one reused label: it works out whether the node counts as
 * defined, then takes font, color, enabled state, border, icon and text from the helper classes
 * and returns itself. Because the same component is handed back for every row, each call resets
 * every property it sets, so nothing carries over from the previous row.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import com.ur.polyscope.installation.loading.InstallationLoadingContext;
import com.ur.polyscope.program.ProgramLoadingContext;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import java.awt.Color;
import java.awt.Component;
import java.beans.PropertyChangeListener;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.BorderFactory;
import javax.swing.JTree;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ProgramTreeCellRenderer extends DefaultTreeCellRenderer {
    private final Provider<IdentifyFont> identifyFont;
    private final IdentifyIconAndText identifyIconAndText;
    private final IdentifyColor identifyColor;
    private final Provider<ProgramStateHolder> programState;
    private final Provider<ProgramLoadingContext> programLoadingContext;
    private final Provider<InstallationLoadingContext> installationLoadingContext;
    private final CompoundBorder errorBorder;
    private final Border defaultBorder;

    @Inject
    public ProgramTreeCellRenderer(final IdentifyIconAndText identifyIconAndText, final Provider<IdentifyFont> identifyFont,
            final Provider<ProgramLoadingContext> programLoadingContext,
            final Provider<InstallationLoadingContext> installationLoadingContext, final Provider<ProgramStateHolder> programState) {
        this.identifyIconAndText = identifyIconAndText;
        this.identifyFont = identifyFont;
        this.installationLoadingContext = installationLoadingContext;
        this.programState = programState;
        // The color helper reads the selection colors from this renderer, so it is built around
        // this instance.
        this.identifyColor = new IdentifyColor(this);
        this.programLoadingContext = programLoadingContext;
        // The red error border wraps whatever border the label had at construction, and that same
        // border is restored for rows without a script error.
        defaultBorder = getBorder();
        this.errorBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.RED), defaultBorder);
    }

    /**
     * Property changes are dropped, so the per-row setters below notify no one.
     */
    @Override
    protected void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        // Do nothing - we do not want default behaviors.
    }

    @Override
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // Do nothing - we do not want default behaviors.
    }

    @Override
    public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean sel, final boolean expanded,
            final boolean leaf, final int row, final boolean hasFocus) {
        // The tree must hold only program nodes; any other value fails this cast.
        final AbstractProgramNode programNode = (AbstractProgramNode) value;

        this.hasFocus = hasFocus;
        selected = sel;

        ProgramStateHolder programStateHolder = programState.get();
        // While the program plays or is paused, or while a program or installation is loading,
        // every node is drawn as defined, so the undefined styling appears only when the program
        // is idle and nothing is loading.
        boolean isNodeDefined = programStateHolder.getProgramState() == ProgramState.PLAYING
                || programStateHolder.getProgramState() == ProgramState.PAUSED
                || programLoadingContext.get().isLoading()
                || installationLoadingContext.get().isLoading()
                || programNode.isDefined();

        setFont(identifyFont.get().selectFontFor(programNode, isNodeDefined));
        setForeground(identifyColor.getForegroundColor(sel, programNode));
        setComponentOrientation(tree.getComponentOrientation());
        setEnabled(identifyColor.isEnabled(programNode));

        setBorder(programNode.hasScriptError() ? errorBorder : defaultBorder);
        setIcon(identifyIconAndText.getIcon(programNode, leaf, isNodeDefined));
        setText(identifyIconAndText.getText(programNode, isNodeDefined));
        // Clearing the cached accessible context keeps it from describing the previous row.
        accessibleContext = null;

        return this;
    }
}
