// Stand-in for the host program's ProgramVisualization.
package com.ur.polyscope.visualizer.geomfeature;

public class ProgramVisualization {
}
