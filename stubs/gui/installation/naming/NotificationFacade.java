// Stand-in for the host program's NotificationFacade.
package gui.installation.naming;

public class NotificationFacade {
}
