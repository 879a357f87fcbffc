/*
 * Builds a combo box model of the names of all WaypointNode entities from the naming service that
 * share the given waypoint's position type, in the order the sorted, distinct lookup returns them;
 * the given waypoint's own name is included when it appears there.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.naming.NamingService;

import gui.program.position.WaypointNode;

import javax.swing.DefaultComboBoxModel;

class WaypointNodeModel extends DefaultComboBoxModel {

	static WaypointNodeModel includeSelf(WaypointNode self, NamingService namingService) {
		WaypointNodeModel model = new WaypointNodeModel();

		for (WaypointNode wp : namingService.getAllEntities().sortAndSelectDistinctByNameAndType(WaypointNode.class)) {
			if (self.getPositionNodeType() == wp.getPositionNodeType()) {
				model.addElement(wp.getName());
			}
		}

		return model;
	}
}
