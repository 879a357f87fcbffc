// Stand-in for the host program's ProgramEventListener.
package com.ur.polyscope.viewfacade.program;

/** Told when the current program is replaced or saved. */
public interface ProgramEventListener {

	void onPostNewProgram();

	void onPostSaveProgram();

	class Template implements ProgramEventListener {

		@Override
		public void onPostNewProgram() {
		}

		@Override
		public void onPostSaveProgram() {
		}
	}
}
