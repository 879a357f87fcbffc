// Stand-in for the host program's RobotCanvas3DFactory.
package com.ur.polyscope.visualizer.canvas;

public class RobotCanvas3DFactory {
}
