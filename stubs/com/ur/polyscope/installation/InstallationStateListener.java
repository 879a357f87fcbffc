// Stand-in for the host program's InstallationStateListener.
package com.ur.polyscope.installation;

/** Told when the installation gets unsaved changes and when it is saved. */
public interface InstallationStateListener {

	void installationModified();

	void installationSaved();

	class Template implements InstallationStateListener {

		@Override
		public void installationModified() {
		}

		@Override
		public void installationSaved() {
		}
	}
}
