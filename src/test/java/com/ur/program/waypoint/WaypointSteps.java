package com.ur.program.waypoint;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;

import gui.main.ScreenUser;
import gui.program.MoveNode;
import gui.program.position.WaypointNode;

import java.awt.Component;

import javax.swing.JTextField;

/** What the waypoint and move tests do alike on the program screen. */
public class WaypointSteps {

	/** Inserts a Move from the Basic section; its first waypoint. Call on the event thread. */
	public static WaypointNode insertMove(ScreenUser user) {
		return (WaypointNode) ((MoveNode) user.insert("Basic", "Move")).getFirstChild();
	}

	/** The robot goes to the joint angles, as the user moves it. */
	public static void moveRobotTo(double[] joints) {
		RobotState.change(state -> {
			state.jointPosition = new JointPositionVector(joints);
			state.tool = RobotState.toolPose(state.jointPosition, state.tcpOffset);
		});
	}

	/** Types the text into the card's field of the name and presses Enter. */
	public static void enter(ScreenUser user, String name, String text) {
		JTextField field = user.named(JTextField.class, name);
		field.setText(text);
		field.postActionEvent();
	}

	/** Whether the component and all that hold it are visible. */
	public static boolean shown(Component component) {
		for (Component each = component; each != null; each = each.getParent()) {
			if (!each.isVisible()) {
				return false;
			}
		}
		return true;
	}
}
