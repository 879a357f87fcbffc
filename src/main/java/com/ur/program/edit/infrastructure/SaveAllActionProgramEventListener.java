package com.ur.program.edit.infrastructure;

import com.ur.polyscope.installation.services.RobotInstallationSite;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;

/**
 * A new, loaded or saved program has no unsaved changes of its own, so after these events Save All
 * stays enabled only while the installation has modifications.
 */
class SaveAllActionProgramEventListener implements ProgramEventListener {

    private final SaveAllAction saveAllAction;
    private final RobotInstallationSite installationSite;

    SaveAllActionProgramEventListener(SaveAllAction saveAllAction, RobotInstallationSite installationSite) {
        this.saveAllAction = saveAllAction;
        this.installationSite = installationSite;
    }

    @Override
    public void onPostNewProgram() {
        saveAllAction.setEnabled(installationSite.hasModifications());
    }

    @Override
    public void onPostSaveProgram() {
        saveAllAction.setEnabled(installationSite.hasModifications());
    }
}
