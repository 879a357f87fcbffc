package com.ur.program.edit.infrastructure;

import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.program.internal.TextResource;
import com.ur.util.event.EventManager;

import gui.installation.services.ProgramLookupService;
import gui.program.MainProgram;
import gui.program.PlaceholderNode;
import gui.program.ProgramRootNode;
import gui.tree.ProgramTreeProvider;

import javax.inject.Inject;
import javax.swing.tree.DefaultTreeModel;

/**
 * Shows where program lines go: a main program without lines gets a placeholder that says to
 * insert them there. Built once during load; it decorates the loaded program at once and every new
 * one after it.
 */
public class EditProgramTreeDecoration {

    private final TextResource textResource;
    private final ProgramTreeProvider programTreeProvider;

    @Inject
    EditProgramTreeDecoration(final ProgramLookupService programLookupService, ProgramTreeProvider programTreeProvider,
                              EventManager eventManager, TextResource textResource) {
        this.textResource = textResource;
        this.programTreeProvider = programTreeProvider;
        decorate(programLookupService.getProgramRootNode());
        eventManager.addStrongListener(ProgramEventListener.class, new ProgramEventListener.Template() {
            @Override
            public void onPostNewProgram() {
                decorate(programLookupService.getProgramRootNode());
            }
        });
    }

    /**
     * The placeholder is part of the program as it is made, so it is no unsaved change.
     */
    private void decorate(ProgramRootNode program) {
        MainProgram mainProgram = program.getMainProgram();
        if (mainProgram != null && mainProgram.getChildCount() == 0) {
            mainProgram.add(new PlaceholderNode(textResource.insertProgramLinesHere()));
            ((DefaultTreeModel) programTreeProvider.getProgramTree().getModel()).nodeStructureChanged(mainProgram);
        }
    }
}
