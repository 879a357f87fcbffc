/*
 * Adapter for the rename and unlink actions that looks the waypoint up from its provider on every
 * call, so it follows whichever node the provider currently returns. Names are checked and created
 * through NamingService under the WaypointNode class.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;

import gui.program.position.WaypointNode;

import javax.inject.Provider;

public class NameableActiveNode {

    private final Provider<WaypointNode> waypointNodeProvider;
    private final NamingService namingService;

    NameableActiveNode(Provider<WaypointNode> provider, NamingService namingService) {
        waypointNodeProvider = provider;
        this.namingService = namingService;
    }

    public boolean isNameUsed(String desiredName) {
        return namingService.isNameUsed(WaypointNode.class, desiredName);
    }

    public void setName(String name) {
        waypointNodeProvider.get().setName(name);
    }
    
    public String getName() {
        return waypointNodeProvider.get().getName();
    }
    
    /**
     * makeUniqueName derives an unused name from WaypointNode.DEFAULT_NAME, and that name is
     * handed to the node's unLink.
     */
    @CompoundProgramChange
    public void unLink() {
        String newName = namingService.makeUniqueName(WaypointNode.class, WaypointNode.DEFAULT_NAME);
        waypointNodeProvider.get().unLink(newName);
    }
}
