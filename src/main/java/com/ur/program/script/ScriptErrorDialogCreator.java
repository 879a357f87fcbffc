/*
 * Builds the warning dialog for a robot script error, reusing the generator lookup and snippet
 * rendering it inherits. create gathers the dialog values in a WarningParameters object: the
 * message text, the error labels split into error and URCap maps, the code snippet, the
 * go-to-problem text and an action. The action, run from the dialog, resets the main panel and
 * help. It then opens the program card or installation screen of the node that generated the
 * failing script.
 */
package com.ur.program.script;

import com.ur.i18n.TextResource;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.installation.InstallationScriptGenerator;
import com.ur.polyscope.program.ProgramModeHolder;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.scriptwriter.ScriptGenerator;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.program.edit.infrastructure.CommandTab;
import com.ur.swing.dialog.URDialogPanel;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.util.event.EventManager;
import com.ur.view.help.HelpLoader;

import gui.installation.services.ProgramLookupService;
import gui.polyscope.InstallationTreeSelector;
import gui.polyscope.ProgramTab;
import gui.program.ProgramRootNode;
import gui.tools.dialogs.MessageDialogPanel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ScriptErrorDialogCreator extends ScriptErrorDetailsCreator {

  private final ProgramModeHolder programModeHolder;
  private final InstallationTreeSelector installationTreeSelector;
  /**
   * Kept here as well because the base class field is private; WarningParameters reads this one.
   */
  private final TextResource textResource;
  private FlippablePanel mainPanel;

  @Inject
  public ScriptErrorDialogCreator(
      EventManager eventManager,
      ProgramLookupService programLookupService,
      ProgramModeHolder programModeHolder,
      InstallationTreeSelector installationTreeSelector,
      FlippablePanel mainPanel,
      TextResource textResource) {
    super(eventManager, programLookupService, textResource);
    this.programModeHolder = programModeHolder;
    this.installationTreeSelector = installationTreeSelector;
    this.mainPanel = mainPanel;
    this.textResource = textResource;
  }

  /**
   * Each call builds a fresh WarningParameters, so values from one message never carry into the
   * next dialog.
   */
  public URDialogPanel create(RobotMessage robotMessage) {

    WarningParameters wp = new WarningParameters(this, robotMessage);

    return MessageDialogPanel.createWarningDialog(
        new MessageDialogPanel.DialogParameters(
            wp.message,
            wp.scriptError,
            wp.urCapInfo,
            wp.codeSnippet,
            wp.goToProblem,
            wp.showScriptErrorAction));
  }

  /**
   * Computes all dialog values in its constructor. The fields keep their empty defaults and a null
   * action when no generator is found for the error position.
   */
  public class WarningParameters {
    final ScriptErrorDialogCreator scriptErrorDialogCreator;
    public String message = "";

    /**
     * These maps belong to each instance and hide the inherited maps of the same names, so the
     * base class state is left untouched.
     */
    public Map<String, String> scriptError = new LinkedHashMap<String, String>();
    public Map<String, String> urCapInfo = new LinkedHashMap<String, String>();

    public String codeSnippet = "";
    public String goToProblem = "";

    public ShowScriptErrorAction showScriptErrorAction = null;

    public WarningParameters(ScriptErrorDialogCreator scriptErrorDialogCreator, RobotMessage robotMessage) {
      this.scriptErrorDialogCreator = scriptErrorDialogCreator;
      ScriptWriter.ScriptPosition errorPosition = (ScriptWriter.ScriptPosition) robotMessage.extraData;
      ScriptGenerator scriptGenerator = scriptErrorDialogCreator.getScriptGenerator(errorPosition);

      // The message text is set even when no generator is found.
      message = robotMessage.toString();
      if (scriptGenerator != null) {

        extractURCapInfo(scriptGenerator);

        codeSnippet = scriptErrorDialogCreator.createCodeSnippetAsHtml(errorPosition);

        ProgramModeHolder.ProgramMode programMode = scriptErrorDialogCreator.programModeHolder.getMode();

        // In read-only mode the go-to-problem text stays empty.
        goToProblem = programMode != ProgramModeHolder.ProgramMode.ReadOnly ? textResource.goToProblem() : "";

        showScriptErrorAction = new ShowScriptErrorAction(scriptGenerator);

      }
    }

    /**
     * Uses the same split as the base class: keys equal to a localized URCap label plus colon go
     * to urCapInfo, and all others go to scriptError in label order. No clearing is needed since
     * the maps are new.
     */
    private void extractURCapInfo(ScriptGenerator scriptGenerator) {
      List<String> info = new ArrayList<String>();
      info.add(textResource.urcapName() + ":");
      info.add(textResource.urcapVersion() + ":");
      info.add(textResource.Developer() + ":");
      info.add(textResource.urcapContactinfo() + ":");

      for (Map.Entry<String, String> pairs : scriptGenerator.getScriptError().getLabels().entrySet()) {
        if (info.contains(pairs.getKey())) {
          urCapInfo.put(pairs.getKey().toString(), pairs.getValue().toString());
        } else {
          scriptError.put(pairs.getKey().toString(), pairs.getValue().toString());
        }
      }
    }
  }

  /**
   * Navigates to the generator that produced the error; a generator that is neither a program node
   * nor an installation generator causes no navigation.
   */
  private class ShowScriptErrorAction implements Runnable {
    private final ScriptGenerator scriptGenerator;

    ShowScriptErrorAction(ScriptGenerator scriptGenerator) {
      this.scriptGenerator = scriptGenerator;
    }

    @Override
    public void run() {
      if (scriptGenerator instanceof AbstractProgramNode) {
        takeMeHome();

        // Switches to the program tab and then the command tab, shows the node's card and selects
        // the node in its program's selection model.
        CommandTab commandTab = CommandTab.getInstance();
        commandTab.switchTo(ProgramTab.class);
        commandTab.switchTo(CommandTab.class);
        AbstractProgramNode programNode = (AbstractProgramNode) scriptGenerator;
        commandTab.showCardFor(programNode);

        ProgramRootNode.get(programNode).getComponent(ProgramSelectionModel.class)
            .setSelected(programNode);
      } else if (scriptGenerator instanceof InstallationScriptGenerator) {
        takeMeHome();
        CommandTab commandTab = CommandTab.getInstance();
        // Opens the panel the installation tree selector names, then selects the generator's
        // installation node in the tree.
        commandTab.switchTo(installationTreeSelector.getPanelClass());
        installationTreeSelector.selectTreeNode(
            ((InstallationScriptGenerator) scriptGenerator).getInstallationNode());
      }
    }

    /**
     * Calls resetAll on the main panel before navigating, and resets help only when help icons are
     * showing.
     */
    public void takeMeHome() {
      mainPanel.resetAll();
      if (HelpLoader.isHelpIconsShowing()) {
        HelpLoader.resetHelp();
      }
    }

  }

}
