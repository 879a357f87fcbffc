// Stand-in for the host program's InstallationStateListener.
package com.ur.polyscope.installation;

public class InstallationStateListener {
}
