// Stand-in for the host program's OptiMoveConfigurationSettings.
package com.ur.polyscope.robot.configuration.optimove;

public class OptiMoveConfigurationSettings {
}
