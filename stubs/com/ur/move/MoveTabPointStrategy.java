// Stand-in for the host program's MoveTabPointStrategy.
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.polyscope.visualizer.j3dcomponents.J3DComponent;

/** How the move tab teaches the position of a kind of program node. */
public interface MoveTabPointStrategy {

	boolean useStrategy(Object selectedProgramNode);

	void onEnter(Object selectedProgramNode, JointPaintStrategy paintJointsStrategy, MoveTabPanel moveTabPanel);

	void onExit();

	/** Joints drawn as a shadow robot, or null for none. */
	JointPositionVector getShadowJPV(Object selectedProgramNode);

	boolean hasVisualComponent();

	J3DComponent getComponent();

	/** The user accepted the robot's position for the node. */
	void setPosition(Object selectedProgramNode, RobotState currentRobotState);
}
