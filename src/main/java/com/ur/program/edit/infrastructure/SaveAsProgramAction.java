/*
 * Menu action that delegates "save program as" to ProgramRootNodePersistence.saveAs. The
 * constructor only sets the popup-menu function, the normal and hover icons, the localized name
 * and an internal name. Unlike SaveAllAction, it never changes its own enabled state.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

class SaveAsProgramAction extends ProgramFileAction {

    private final ProgramRootNodePersistence programRootNodePersistence;

    @Inject
    public SaveAsProgramAction(TextResource textResource, ProgramRootNodePersistence programRootNodePersistence) {
        this.programRootNodePersistence = programRootNodePersistence;
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue(Action.SMALL_ICON, ProgramImageResource.programSmall());
        putValue("SelectedSmallIcon", ProgramImageResource.programSmallHover());
        putValue(Action.NAME, textResource.fileSaveProgramAs());
        putValue("InternalName", "saveProgram.ProgramFilePersistence");
    }

    public void doActionPerformed(ActionEvent e) {
        // Passes EMPTY_ACTION as the action argument, the same as SaveAllAction does for save.
        programRootNodePersistence.saveAs(ProgramRootNodePersistence.EMPTY_ACTION);
    }

}
