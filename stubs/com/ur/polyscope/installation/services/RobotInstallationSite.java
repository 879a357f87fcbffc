// Stand-in for the host program's RobotInstallationSite.
package com.ur.polyscope.installation.services;

import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.util.event.EventNotificationService;

import javax.inject.Singleton;

/** The robot's installation: whether it has unsaved modifications. */
@Singleton
public class RobotInstallationSite {

	private boolean modified;

	public boolean hasModifications() {
		return modified;
	}

	/** Tells the InstallationStateListeners that it was modified, or saved when false. */
	public void setModified(boolean modified) {
		this.modified = modified;
		EventNotificationService.notify(InstallationStateListener.class, listener -> {
			if (modified) {
				((InstallationStateListener) listener).installationModified();
			} else {
				((InstallationStateListener) listener).installationSaved();
			}
		});
	}
}
