// Stand-in for the host program's Pose6dTransformUtils.
package com.ur.polyscope.viewfacade.visualizer;

public class Pose6dTransformUtils {
}
