// Stand-in for the host program's UserAccessControl.
package com.ur.polyscope.security;

public class UserAccessControl {
}
