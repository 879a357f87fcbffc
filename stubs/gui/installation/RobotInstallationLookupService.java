// Stand-in for the host program's RobotInstallationLookupService.
package gui.installation;

public class RobotInstallationLookupService {
}
