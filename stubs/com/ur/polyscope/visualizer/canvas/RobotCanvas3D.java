// Stand-in for the host program's RobotCanvas3D.
package com.ur.polyscope.visualizer.canvas;

public class RobotCanvas3D {
}
