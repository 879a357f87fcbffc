// Stand-in for the host program's InstallationVariableReference.
package com.ur.view.variables;

public class InstallationVariableReference {
}
