// Stand-in for the host program's RobotInitializationService.
package com.ur.polyscope.initializerobot;

public class RobotInitializationService {
}
