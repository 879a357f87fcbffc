package com.ur.program.control;

/**
 * <p>Hears the user's use of the program controls.
 */
public interface ProgramControlsListener {

	/**
	 * <p>The user asked to play the program.
	 */
	void playButtonPushed();
}
