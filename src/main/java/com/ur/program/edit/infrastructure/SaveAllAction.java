/*
 * Menu action that saves through ProgramRootNodePersistence.save and that should be enabled only
 * while the program or the installation has unsaved changes. A change listener on
 * SaveProgramService recomputes the enabled state from both services. Separate program-event and
 * installation-state listeners are registered weakly with the event manager, keyed to this action.
 * The action starts disabled.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.util.event.EventManager;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.SaveProgramService;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SaveAllAction extends ProgramFileAction {

    private final SaveProgramService saveProgramService;
    private ProgramRootNodePersistence programRootNodePersistence;

    @Inject
    public SaveAllAction(final SaveProgramService saveProgramService, final RobotInstallationSite installationSite, 
                         EventManager eventManager, TextResource textResource, ProgramRootNodePersistence programRootNodePersistence) {
        this.saveProgramService = saveProgramService;
        this.programRootNodePersistence = programRootNodePersistence;
        // On each save-service change, both the program's and the installation's change flags are
        // read again, so either source alone keeps the action enabled.
        saveProgramService.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                updateSaveIcon(saveProgramService.hasChanges(), installationSite.hasModifications());
            }
        });
        // Weak registration keyed on this action; each listener object receives this action and
        // the service for the other side.
        eventManager.addWeakListener(this, ProgramEventListener.class, new SaveAllActionProgramEventListener(this, installationSite));
        eventManager.addWeakListener(this, InstallationStateListener.class, new SaveAllActionInstallationStateListener(this, saveProgramService));
        setEnabled(false);
        putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
        putValue(Action.SMALL_ICON, ProgramImageResource.saveSmall());
        putValue("SelectedSmallIcon", ProgramImageResource.saveSmallHover());
        putValue(Action.NAME, textResource.fileSaveAll());
    }

    /**
     * Enabled when either flag is true; setEnabled is called only when that result differs from
     * the current state.
     */
    private void updateSaveIcon(boolean programChanged, boolean installationChanged) {
        boolean enabled = programChanged || installationChanged;
        if (enabled != isEnabled()) {
            setEnabled(enabled);
        }
    }

    public void doActionPerformed(ActionEvent e) {
        // Save uses the existing target, passing EMPTY_ACTION as the persistence call's action
        // argument.
        programRootNodePersistence.save(ProgramRootNodePersistence.EMPTY_ACTION);
    }

}
