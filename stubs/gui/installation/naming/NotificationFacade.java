// Stand-in for the host program's NotificationFacade.
package gui.installation.naming;

/** Tells the user what came of naming a variable of the installation. */
public interface NotificationFacade {

	/** The name asked for is already the name of another variable. */
	void variableNameAlreadyExists(String name);
}
