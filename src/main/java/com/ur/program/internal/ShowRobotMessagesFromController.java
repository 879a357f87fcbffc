/*
 * Turns messages from the robot controller into dialogs for the user. The injected constructor
 * registers the instance with the EventManager, after which handleRobotMessage receives each
 * message. Messages from the simulated robot always show a simulated protective-stop dialog and
 * then send an unlock request. From any other source only runtime exceptions are shown: as a
 * warning when no user program is on the robot, otherwise as an error dialog with a script-error
 * panel, after the installation tree is revalidated. All other messages produce nothing.
 */
package com.ur.program.internal;

import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.program.script.ScriptErrorDialogCreator;
import com.ur.swing.dialog.ErrorMessage;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.dialog.WarningMessage;
import com.ur.util.event.EventManager;
import com.ur.view.DialogWithName;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.dev.SafetyMode;
import com.ur.view.constants.errorcodes.MessageSource;
import com.ur.view.hmc.ControllerSocketSender;

import gui.polyscope.InstallationTreeSelector;
import gui.tools.DialogCreator;

import javax.inject.Inject;

/**
 * Show error messages that come from the controller.  Filters out non-user facing messages.
 */
public class ShowRobotMessagesFromController implements RobotMessageListener {
    private final DialogCreator dialogCreator;
    private com.ur.i18n.TextResource text;
    private InstallationTreeSelector installationTreeSelector;
    private ControllerInterface controllerInterface;
    private ScriptErrorDialogCreator scriptErrorDialogCreator;

    /**
     * Registration happens in the constructor, so the listener is active as soon as the injector
     * builds it, with no separate start call.
     */
    @Inject
    private ShowRobotMessagesFromController(com.ur.i18n.TextResource text, EventManager eventManager, InstallationTreeSelector installationTreeSelector, DialogCreator dialogCreator, ControllerInterface controllerInterface, ScriptErrorDialogCreator scriptErrorDialogCreator) {
        this.dialogCreator = dialogCreator;
        this.text = text;
        this.installationTreeSelector = installationTreeSelector;
        this.controllerInterface = controllerInterface;
        this.scriptErrorDialogCreator = scriptErrorDialogCreator;
        eventManager.addStrongListener(RobotMessageListener.class, this);
    }

    @Override
    public void handleRobotMessage(RobotMessage rm) {
        if (rm.source == MessageSource.SIMULATED_ROBOT) {
            showSimulationMessage(rm);
            // Sent after the dialog call returns, for every simulated message whatever its type.
            ControllerSocketSender.sendUnlockProtectiveStop();
        } else {
            // Non-simulated messages of any other type fall through without a dialog.
            if (rm.type == RobotMessageType.RUNTIME_EXCEPTION) {
                if (!controllerInterface.isUserProgramOnRobot()) {
                    dialogCreator.showWarningMessageDialog(new WarningMessage(DialogWithName.RUNTIME_EXCEPTION.getName(),text.RuntimeException(),rm.toString()),null);
                } else {

                    // The tree is revalidated before the error panel is built and the dialog is
                    // shown.
                    installationTreeSelector.revalidateTree();
                    
                    final ErrorMessage errorMessage = new ErrorMessage(DialogWithName.RUNTIME_EXCEPTION.getName(), text.RuntimeException(), rm.toString(), "");
                    
                    final URDialogPanel popupPanel = scriptErrorDialogCreator.create(rm);
                    
                    dialogCreator.showErrorMessageWithCustomPanel(errorMessage, popupPanel, null);
                }
            }
        }
    }

    private void showSimulationMessage(RobotMessage rm) {
        // Fills in a missing safety mode on the message object itself, so every holder of this
        // RobotMessage sees PROTECTIVE_STOP afterwards.
        if (rm.safetyMode == null) {
            rm.safetyMode = SafetyMode.PROTECTIVE_STOP;
        }

        dialogCreator.showSimulatedProtectiveStop(rm, text);
    }
}
