// Stand-in for the host program's JointConfiguration.
package com.ur.polyscope.valueobjects.value;

public class JointConfiguration {
}
