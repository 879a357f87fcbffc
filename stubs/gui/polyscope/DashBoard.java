// Stand-in for the host program's DashBoard: the loaded program and its play, pause and stop.
package gui.polyscope;

import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.polyscope.viewfacade.program.ProgramEventListener;
import com.ur.util.event.EventNotificationService;

import gui.program.ProgramRootNode;

import javax.inject.Inject;

/** Its controller is injected statically by the host binder. */
public class DashBoard {

	@Inject
	private static ControllerInterface controller;

	private static volatile ProgramRootNode program = new ProgramRootNode();

	public static ProgramRootNode getProgram() {
		return program;
	}

	/** Replaces the loaded program and tells the ProgramEventListeners. */
	public static void setProgram(ProgramRootNode newProgram) {
		program = newProgram;
		EventNotificationService.notify(ProgramEventListener.class, listener -> ((ProgramEventListener) listener).onPostNewProgram());
	}

	public static void playProgram() {
		controller.runProgram(program);
	}

	public static void pauseProgram() {
		controller.pauseProgram();
	}

	public static void stopProgram() {
		controller.stopProgram();
	}
}
