package com.ur.program;

import com.ur.polyscope.system.ShutdownVeto;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import javax.inject.Inject;

/**
 * Holds the shutdown back while the program has unsaved changes, until the user has saved or dropped
 * them. Cancelling that request keeps the host running.
 */
public class SaveProgramShutdownVeto implements ShutdownVeto {

	private final ProgramRootNodePersistence programRootNodePersistence;

	@Inject
	public SaveProgramShutdownVeto(ProgramRootNodePersistence programRootNodePersistence) {
		this.programRootNodePersistence = programRootNodePersistence;
	}

	@Override
	public boolean vetoShutdown() {
		// Without unsaved changes the request runs the action at once.
		boolean[] mayShutDown = new boolean[1];
		programRootNodePersistence.requestToSaveUnsavedProgramChanges(() -> mayShutDown[0] = true);
		return !mayShutDown[0];
	}
}
