/*
 * Menu action that loads a program from file. doActionPerformed does not load anything directly.
 * It wraps the load in a Runnable and hands it to requestToSaveUnsavedProgramChanges. That
 * Runnable first stops the running program and then calls the static performAdvancedLoadProgram
 * with a text resource, the file persistence and the mode holder. The constructor only sets the
 * action's icons, localized name, menu role and internal name.
 */
package com.ur.program.edit.infrastructure;

import com.ur.polyscope.filemanager.FileTypePersistence;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.swing.ViewContext;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

/**
 * Load a program when action is selected
 */
class LoadProgramAction extends ProgramFileAction {

  private final FileTypePersistence filePersistence;
  private final ProgramModeHolder programModeHolder;
  private final ViewContext viewContext;
  /**
   * This instance is used only for the unsaved-changes request. The load itself goes through a
   * static method of the same class.
   */
  private ProgramRootNodePersistence programRootNodePersistence;

  @Inject
  public LoadProgramAction(FileTypePersistence filePersistence,
                           ProgramModeHolder programModeHolder,
                           ViewContext viewContext,
                           ProgramRootNodePersistence programRootNodePersistence) {
    this.filePersistence = filePersistence;
    this.programModeHolder = programModeHolder;
    this.programRootNodePersistence = programRootNodePersistence;
    this.viewContext = viewContext;
    putValue(Action.SMALL_ICON, ProgramImageResource.programSmall());
    putValue("SelectedSmallIcon", ProgramImageResource.programSmallHover());
    putValue(Action.NAME, viewContext.getTextResource(TextResource.class).fileProgram());
    putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
    // The internal name differs from NewProgramAction's only in its prefix.
    putValue("InternalName", "loadProgram.ProgramFilePersistence");
  }

  public void doActionPerformed(ActionEvent e) {
    Runnable okAction = new Runnable() {
      @Override
      public void run() {
        // Stopping comes first, so the running program is halted before the load starts.
        DashBoard.stopProgram();
        // This uses com.ur.i18n.TextResource, which is a different type from the program
        // TextResource used for the action name in the constructor.
        ProgramRootNodePersistence.performAdvancedLoadProgram(viewContext.getTextResource(com.ur.i18n.TextResource.class),
                                                              filePersistence, programModeHolder);
      }
    };
    programRootNodePersistence.requestToSaveUnsavedProgramChanges(okAction);
  }
}
