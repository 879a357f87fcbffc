package com.ur.program.edit.infrastructure;

import com.ur.injection.Builder;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.EmptyCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.SuppressedCard;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;
import gui.program.SuppressedNode;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The cards of the program screen's own nodes: the program (root and main program), a suppressed
 * line and the placeholder for lines. A node that names its own card is left to DefaultResolver.
 */
public class ProgramScreensResolveView implements ResolveView {

    private final Builder builder;

    @Inject
    public ProgramScreensResolveView(Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean hasView(AbstractProgramNode programNode) {
        return !(programNode instanceof CommandPanelProvider) && getViewClass(programNode) != null;
    }

    @Override
    public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
        if (node instanceof ProgramRootNode || node instanceof MainProgram) {
            return ProgramCard.class;
        }
        if (node instanceof SuppressedNode) {
            return SuppressedCard.class;
        }
        if (node instanceof PlaceholderNode) {
            return EmptyCard.class;
        }
        return null;
    }

    /**
     * Builds new panels on every call.
     */
    @Override
    public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
        Map<Class<? extends CardPanel>, CardPanel> result = new HashMap<Class<? extends CardPanel>, CardPanel>();
        result.put(ProgramCard.class, builder.get(ProgramCard.class));
        result.put(SuppressedCard.class, builder.get(SuppressedCard.class));
        result.put(EmptyCard.class, builder.get(EmptyCard.class));
        return result;
    }
}
