package com.ur.program.edit.infrastructure;

import gui.main.MainView;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Base of the program file menu items. The flip manager is shared by all of them and is set once
 * during load, before any item can run.
 */
public abstract class ProgramFileAction extends AbstractAction {

    private static MainView flipManager;

    public static void setFlipManager(MainView flipManager) {
        ProgramFileAction.flipManager = flipManager;
    }

    protected static MainView getFlipManager() {
        return flipManager;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        doActionPerformed(actionEvent);
    }

    public abstract void doActionPerformed(ActionEvent actionEvent);
}
