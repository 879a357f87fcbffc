// Stand-in for the host program's ProgramVisualization.
package com.ur.polyscope.visualizer.geomfeature;

import javax.media.j3d.BranchGroup;

/** What the program draws in a 3D view, held under one scene node. */
public class ProgramVisualization {

	private final BranchGroup elementNode = new BranchGroup();

	public ProgramVisualization(boolean actualCanvas) {
	}

	public BranchGroup getElementNode() {
		return elementNode;
	}

	public void clearVisualization() {
		elementNode.removeAllChildren();
	}
}
