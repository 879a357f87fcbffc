package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.InstallationStateListener;

import gui.polyscope.SaveProgramService;

/**
 * A modified installation enables Save All. Once the installation is saved, Save All stays enabled
 * only while the program has unsaved changes.
 */
class SaveAllActionInstallationStateListener implements InstallationStateListener {

    private final SaveAllAction saveAllAction;
    private final SaveProgramService saveProgramService;

    SaveAllActionInstallationStateListener(SaveAllAction saveAllAction, SaveProgramService saveProgramService) {
        this.saveAllAction = saveAllAction;
        this.saveProgramService = saveProgramService;
    }

    @Override
    public void installationModified() {
        saveAllAction.setEnabled(true);
    }

    @Override
    public void installationSaved() {
        saveAllAction.setEnabled(saveProgramService.hasChanges());
    }
}
