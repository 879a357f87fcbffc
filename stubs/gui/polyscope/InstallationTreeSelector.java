// Stand-in for the host program's InstallationTreeSelector.
package gui.polyscope;

public class InstallationTreeSelector {
}
