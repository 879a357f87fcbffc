// Stand-in for the host program's InstallationLoadingContext.
package com.ur.polyscope.installation.loading;

public class InstallationLoadingContext {
}
