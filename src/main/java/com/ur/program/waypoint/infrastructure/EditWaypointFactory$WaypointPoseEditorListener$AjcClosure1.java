package com.ur.program.waypoint.infrastructure;

import com.ur.move.poseeditor.PoseRequest;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure the undo/redo aspect runs to perform the waypoint pose change.
 */
public class EditWaypointFactory$WaypointPoseEditorListener$AjcClosure1 extends AroundClosure {
    public EditWaypointFactory$WaypointPoseEditorListener$AjcClosure1(final Object[] args) {
        super(args);
    }

    @Override
    public Object run(final Object[] args) {
        final Object[] state = this.state;
        // The state order must match the array built in handleNewPose: listener, request, join
        // point. Returns null since the wrapped method is void.
        EditWaypointFactory.WaypointPoseEditorListener.handleNewPoseImpl(
                (EditWaypointFactory.WaypointPoseEditorListener) state[0],
                (PoseRequest) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
