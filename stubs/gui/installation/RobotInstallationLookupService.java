// Stand-in for the host program's RobotInstallationLookupService.
package gui.installation;

import com.ur.polyscope.installation.InstallationComponentLookup;

import javax.inject.Singleton;

/** The robot's installation; HostBinder makes it the one InstallationComponentLookup too. */
@Singleton
public class RobotInstallationLookupService extends InstallationComponentLookup {
}
