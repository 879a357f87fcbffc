/*
 * Menu action that replaces the current program with an empty template and then shows ProgramTab.
 * Both steps run inside a Runnable that goes through the same unsaved-changes request as loading a
 * file. The constructor sets icons, name, menu role and internal name, and keeps only the entity
 * factory and the persistence.
 */
package com.ur.program.edit.infrastructure;

import com.ur.program.internal.ProgramImageResource;
import com.ur.program.internal.TextResource;
import com.ur.swing.ActionDefinition;
import com.ur.view.polyscope.persistence.program.ProgramRootNodePersistence;

import gui.polyscope.DashBoard;
import gui.polyscope.ProgramTab;
import gui.program.EntityFactory;
import gui.program.ProgramRootNodeSave;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.Action;

class NewProgramAction extends ProgramFileAction {

  private ProgramRootNodePersistence programRootNodePersistence;
  private EntityFactory entityFactory;

  @Inject
  public NewProgramAction(EntityFactory entityFactory,
                          TextResource textResource,
                          ProgramRootNodeSave programRootNodeSave,
                          ProgramRootNodePersistence programRootNodePersistence) {
    this.entityFactory = entityFactory;
    this.programRootNodePersistence = programRootNodePersistence;
    putValue("Function", ActionDefinition.Function.POPUP_MENU_ITEM);
    putValue(Action.SMALL_ICON, ProgramImageResource.programSmall());
    putValue("SelectedSmallIcon", ProgramImageResource.programSmallHover());
    putValue(Action.NAME, textResource.fileProgram());
    putValue("InternalName", "newProgram.ProgramFilePersistence");
  }

  public void doActionPerformed(ActionEvent actionEvent) {
    Runnable okAction = new Runnable() {
      @Override
      public void run() {

        // A fresh template is requested from entityFactory on each run. The program is set before
        // the tab switch, so ProgramTab is shown after the new program is in place.
        DashBoard.setProgram(entityFactory.getEmptyProgramTemplate());
        getFlipManager().switchTo(ProgramTab.class);
      }
    };
    // The Runnable is not run here. Whether it runs is left to requestToSaveUnsavedProgramChanges.
    programRootNodePersistence.requestToSaveUnsavedProgramChanges(okAction);
  }
}
