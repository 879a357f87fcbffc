/*
 * Tracks the latest program state reported through EventNotificationService and decides whether
 * the play tool tip may be shown: only while the program is stopped and the operational mode is
 * manual or disabled.
 */
package com.ur.program.control;

import com.ur.polyscope.program.ProgramStateListener;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.security.UserAccessControl;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.OperationalMode;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * <p>Registers for program state changes and determines whether the
 * play tool tip should be shown or not.  
 */
@Singleton
public class ShowPlayToolTipFilter implements ProgramStateListener {
	
	/**
	 * Null until the first state change arrives, and shouldShow returns false in that case.
	 */
	private ProgramState currentState;

	private UserAccessControl accessControl;

	@Inject
	public ShowPlayToolTipFilter(UserAccessControl accessControl) {
		
		this.accessControl = accessControl;
		// Registering here means state changes are tracked from the moment the singleton is
		// created.
		EventNotificationService.register(this, ProgramStateListener.class, this);
	}
	
	public boolean shouldShow() {
		
		if (currentState == ProgramState.STOPPED) {
			
			if (accessControl.getCurrentOperationalMode() == OperationalMode.MANUAL || 
					accessControl.getCurrentOperationalMode() == OperationalMode.DISABLED) {
				
				return true;
			}
		}
		
		return false;
	}

	@Override
	public void programStateChanged(ProgramState oldState, ProgramState newState) {

		currentState = newState;	
	}
}
