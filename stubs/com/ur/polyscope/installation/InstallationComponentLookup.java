// Stand-in for the host program's InstallationComponentLookup.
package com.ur.polyscope.installation;

public class InstallationComponentLookup {
}
