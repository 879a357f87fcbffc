// Stand-in for the host program's KinematicsCalibration.
package com.ur.polyscope.robot.configuration.kinematics;

public class KinematicsCalibration {
}
