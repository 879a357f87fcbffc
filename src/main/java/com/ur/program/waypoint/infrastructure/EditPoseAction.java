/*
 * Button action that starts editing a waypoint pose, labelled from the text resource and tagged as
 * a secondary function.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.initializerobot.poweron.PoweredOnRobotRequirement;
import com.ur.program.internal.TextResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;

import gui.commandpanels.IEditPoseListener;
import gui.commandpanels.WaypointCard;

import java.awt.event.ActionEvent;

class EditPoseAction extends AbstractActionDefinition {
    private final IEditPoseListener editPoseListener;
    private final PoweredOnRobotRequirement poweredOnRobotRequirement;

    EditPoseAction(final TextResource text,
            final IEditPoseListener editPoseListener,
            final PoweredOnRobotRequirement poweredOnRobotRequirement) {
        this.editPoseListener = editPoseListener;
        this.poweredOnRobotRequirement = poweredOnRobotRequirement;

        putValue(NAME, text.editPose());
        putValue("Function", ActionDefinition.Function.SECONDARY);
        putValue("InternalName", WaypointCard.EDIT_POSE);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        // The power requirement is checked before the listener, so its notification happens even
        // when no listener is set; a null listener makes the click do nothing further.
        if (poweredOnRobotRequirement.checkAndNotify() && editPoseListener != null) {
            editPoseListener.handlePoseEdit();
        }
    }
}
