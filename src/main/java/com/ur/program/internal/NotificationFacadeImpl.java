/*
 * Reports a taken variable name in one message dialog opened through the injected DialogCreator,
 * with its title and body texts taken from the module's TextResource; it keeps no state, so each
 * call stands alone.
 */
package com.ur.program.internal;

import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.MessageDialogType;

import gui.installation.naming.NotificationFacade;
import gui.tools.DialogCreator;

import javax.inject.Inject;

/**
 * Tells the user, in a message dialog with the module's texts, that a variable name is taken.
 */
public class NotificationFacadeImpl implements NotificationFacade {

    private final TextResource textResource;
    private final DialogCreator dialogCreator;

    @Inject
    public NotificationFacadeImpl(TextResource textResource, DialogCreator dialogCreator) {
        this.textResource = textResource;
        this.dialogCreator = dialogCreator;
    }

    @Override
    public void variableNameAlreadyExists(String name) {
        // For the name "speed" the dialog body is the already-exists text followed by ": speed".
        dialogCreator.showMessageDialog(new DialogMessage(textResource.Variable(),
            textResource.variableNameAlreadyExists() + ": " + name), MessageDialogType.MESSAGE, null);
    }
}
