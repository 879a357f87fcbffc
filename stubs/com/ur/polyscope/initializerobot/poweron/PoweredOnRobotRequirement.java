// Stand-in for the host program's PoweredOnRobotRequirement.
package com.ur.polyscope.initializerobot.poweron;

public class PoweredOnRobotRequirement {
}
