// Stand-in for the host program's AddNodeActionFactory.
package com.ur.view.actions;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.installation.services.ProgramLookupService;
import gui.program.CircleMoveNode;
import gui.program.MoveNode;
import gui.program.ProgramRootNode;
import gui.program.position.MeasuredWaypointNode;
import gui.program.position.WaypointNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;

/** Actions that add nodes to the program. */
public class AddNodeActionFactory {

	private final ProgramLookupService programLookupService;
	private final NamingService namingService;

	@Inject
	public AddNodeActionFactory(ProgramLookupService programLookupService, NamingService namingService) {
		this.programLookupService = programLookupService;
		this.namingService = namingService;
	}

	/** Adds a circle move, with its via and end waypoints, at the end of the selected move. */
	public Action createAddCircleMoveNodeAction() {
		return new AbstractAction("CircleMove") {
			@Override
			public void actionPerformed(ActionEvent e) {
				AbstractProgramNode selected = programLookupService.getSelectedNode();
				if (selected instanceof MoveNode) {
					CircleMoveNode circleMove = new CircleMoveNode();
					ProgramRootNode.insertNodeInto(circleMove, selected, selected.getChildCount());
					// Each waypoint is in the program before the next is named, so their names differ.
					ProgramRootNode.insertNodeInto(newWaypoint(), circleMove, 0);
					ProgramRootNode.insertNodeInto(newWaypoint(), circleMove, 1);
				}
			}
		};
	}

	private WaypointNode newWaypoint() {
		WaypointNode waypoint = new MeasuredWaypointNode();
		waypoint.unLink(namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME));
		return waypoint;
	}
}
