package com.ur.program;

import gui.main.OnStartup;
import gui.polyscope.DashBoard;
import gui.program.EntityFactory;

import javax.inject.Inject;

/**
 * Gives the program screen a new, empty program to open with.
 */
public class CreateProgramOnStartup implements OnStartup {

	private final EntityFactory entityFactory;

	@Inject
	public CreateProgramOnStartup(EntityFactory entityFactory) {
		this.entityFactory = entityFactory;
	}

	@Override
	public void onStartup() {
		DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
	}
}
