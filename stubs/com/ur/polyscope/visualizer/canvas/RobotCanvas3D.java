// Stand-in for the host program's RobotCanvas3D.
package com.ur.polyscope.visualizer.canvas;

import com.ur.monitor.model.JointPositionVector;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.Node;
import javax.swing.JPanel;

/** The robot's 3D view; here a plain panel (no 3D canvas) that keeps what it was told to show. */
public class RobotCanvas3D {

	private final JPanel component = new JPanel();
	private final List<Node> sceneNodes = new ArrayList<>();
	private String debugName;
	private boolean robotAttached;
	private JointPositionVector jointAngleVector;

	public void setDebugName(String debugName) {
		this.debugName = debugName;
	}

	public String getDebugName() {
		return debugName;
	}

	/** False: this is a plain panel, not a 3D canvas. */
	public boolean isActualCanvas() {
		return false;
	}

	public void addNodeToScene(Node node) {
		sceneNodes.add(node);
	}

	public Component getComponent() {
		return component;
	}

	public void setVisible(boolean visible) {
		component.setVisible(visible);
	}

	/** Runs a change of what is shown; this renderer has no render thread, so it runs at once. */
	public void addQueue(Runnable update) {
		update.run();
	}

	public void setRobotAttached(boolean robotAttached) {
		this.robotAttached = robotAttached;
	}

	public boolean isRobotAttached() {
		return robotAttached;
	}

	public void setJointAngleVector(JointPositionVector jointAngleVector) {
		this.jointAngleVector = jointAngleVector;
	}

	public JointPositionVector getJointAngleVector() {
		return jointAngleVector;
	}
}
