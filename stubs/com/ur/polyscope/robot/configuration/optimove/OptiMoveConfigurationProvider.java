// Stand-in for the host program's OptiMoveConfigurationProvider.
package com.ur.polyscope.robot.configuration.optimove;

public class OptiMoveConfigurationProvider {
}
