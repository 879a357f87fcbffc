// Stand-in for the host program's InstallationScriptGenerator.
package com.ur.polyscope.installation;

public class InstallationScriptGenerator {
}
