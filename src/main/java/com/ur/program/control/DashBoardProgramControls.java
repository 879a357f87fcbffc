package com.ur.program.control;

import com.ur.view.program.ProgramControl;

import javax.inject.Inject;

/**
 * <p>Plays the loaded program through the program control when the user pushes play.
 */
public class DashBoardProgramControls implements ProgramControlsListener {

	private final ProgramControl programControl;

	@Inject
	public DashBoardProgramControls(ProgramControl programControl) {

		this.programControl = programControl;
	}

	@Override
	public void playButtonPushed() {

		programControl.startProgram();
	}
}
