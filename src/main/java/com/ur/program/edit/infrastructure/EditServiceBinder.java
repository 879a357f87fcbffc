/*
 * Registers the program-editing UI with the injection framework by adding one ResolveView
 * implementation and a set of tree-node renderer classes to their extension points through the
 * Binder. The nested DefaultResolver decides which program nodes get an editing panel, namely
 * those implementing CommandPanelProvider, and reports the panel class each such node asks for.
 * Through the injected Builder it also builds one instance for each card class it lists, keyed by
 * that class. The class returned by getViewClass can therefore serve as a key into that map,
 * provided it is one of the listed classes. All registration happens in bind, and load does
 * nothing.
 */
package com.ur.program.edit.infrastructure;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.edit.infrastructure.rendering.CallSubProgramNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.CaseNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.CommentNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.DirectionNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.EventNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.FolderNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ForceNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.HaltNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.IfNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.LoopNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.MainNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.MoveNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PalletNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PlaceholderNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.PopupNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SafeHomeNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ScriptNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SetNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.StackNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SubProgramNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SuppressedNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.SwitchNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.ThreadNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.TimerNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.VariablesSetupNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WaitNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WaypointNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WizardNodeRenderer;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.program.subprogramnode.SubProgramCard;

import gui.commandpanels.CallSubProgramCard;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.CommentCard;
import gui.commandpanels.ElseCard;
import gui.commandpanels.ElseIfCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.EventCard;
import gui.commandpanels.FolderCard;
import gui.commandpanels.ForceCard;
import gui.commandpanels.HaltCard;
import gui.commandpanels.IfCard;
import gui.commandpanels.LoopCard;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveDirectionCard;
import gui.commandpanels.PopupCard;
import gui.commandpanels.PositionCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.ProgramCorrection;
import gui.commandpanels.ScriptCard;
import gui.commandpanels.SetCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.ThreadCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.VariablesSetupPanel;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.wizards.DirectionCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.PalletCard;
import gui.commandpanels.wizards.PatternCard;
import gui.commandpanels.wizards.PatternSequenceCard;
import gui.commandpanels.wizards.SeekCard;
import gui.commandpanels.wizards.SpecialSequenceCard;
import gui.program.switchnode.CaseCard;
import gui.program.switchnode.SwitchCard;
import gui.program.until.UntilCard;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class EditServiceBinder implements ServicesBinder {

  /**
   * Only classes are handed to the binder, never instances, so construction and any constructor
   * injection are left to the framework. ProgramTreeNodeRenderer receives 28 bindings here, and
   * ResolveView receives one.
   */
  public void bind(Binder binder) {
    // DefaultResolver gets its Builder through its @Inject constructor when the framework creates
    // it.
    binder.bindToExtensionPoint(ResolveView.class, DefaultResolver.class);

    // The renderers are listed alphabetically, and VariablesSetupNodeRenderer is added separately
    // after them. A new node type with its own tree rendering needs its own line here.
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, CallSubProgramNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, CaseNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, CommentNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, DirectionNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, EventNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, FolderNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, ForceNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, HaltNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, IfNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, LoopNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, MainNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, MoveNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, PalletNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, PlaceholderNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, PopupNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, SafeHomeNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, ScriptNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, SetNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, StackNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, SubProgramNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, SuppressedNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, SwitchNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, ThreadNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, TimerNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, WaitNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, WaypointNodeRenderer.class);
    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, WizardNodeRenderer.class);

    binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, VariablesSetupNodeRenderer.class);
  }

  /**
   * The class is static, so the binder can name it as a binding target without an instance of the
   * outer class.
   */
  static class DefaultResolver implements ResolveView {

    /**
     * The builder is used only in getSupportedPanels, to obtain one card object for each listed
     * class.
     */
    private final Builder builder;

    @Inject
    public DefaultResolver(Builder builder) {
      this.builder = builder;
    }

    @Override
    public boolean hasView(AbstractProgramNode programNode) {
      // A null node gives false, because instanceof is false for null. A node that does not
      // implement CommandPanelProvider is reported as having no view.
      return programNode instanceof CommandPanelProvider;
    }

    @Override
    public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
      // The cast throws ClassCastException for any node for which hasView returns false, so
      // callers must check hasView first. The class returned comes entirely from the node itself.
      return ((CommandPanelProvider) node).getCardClass();
    }

    @Override
    public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
      // A new HashMap is built on every call and the builder is asked again for each class.
      // Whether repeated calls get the same card objects therefore depends on how the builder
      // scopes them. Each key maps to the object the builder returns for that same class, 38
      // entries in all.
      Map<Class<? extends CardPanel>, CardPanel> result = new HashMap<>();
      result.put(PositionCard.class, builder.get(PositionCard.class));
      result.put(ProgramCard.class, builder.get(ProgramCard.class));
      result.put(ProgramCorrection.class, builder.get(ProgramCorrection.class));
      result.put(WaitCard.class, builder.get(WaitCard.class));
      result.put(SwitchCard.class, builder.get(SwitchCard.class));
      result.put(CaseCard.class, builder.get(CaseCard.class));
      result.put(MoveCard.class, builder.get(MoveCard.class));
      result.put(WaypointCard.class, builder.get(WaypointCard.class));
      result.put(SetCard.class, builder.get(SetCard.class));
      result.put(CircleMoveCard.class, builder.get(CircleMoveCard.class));
      result.put(CallSubProgramCard.class, builder.get(CallSubProgramCard.class));
      result.put(ScriptCard.class, builder.get(ScriptCard.class));
      result.put(HaltCard.class, builder.get(HaltCard.class));
      result.put(CommentCard.class, builder.get(CommentCard.class));
      result.put(IfCard.class, builder.get(IfCard.class));
      result.put(ElseIfCard.class, builder.get(ElseIfCard.class));
      result.put(ElseCard.class, builder.get(ElseCard.class));
      result.put(PopupCard.class, builder.get(PopupCard.class));
      result.put(EventCard.class, builder.get(EventCard.class));
      result.put(EmptyCard.class, builder.get(EmptyCard.class));
      result.put(SuppressedCard.class, builder.get(SuppressedCard.class));
      result.put(SubProgramCard.class, builder.get(SubProgramCard.class));
      result.put(LoopCard.class, builder.get(LoopCard.class));
      result.put(FolderCard.class, builder.get(FolderCard.class));
      result.put(ThreadCard.class, builder.get(ThreadCard.class));
      result.put(PatternCard.class, builder.get(PatternCard.class));
      result.put(NewPatternCard.class, builder.get(NewPatternCard.class));
      result.put(PalletCard.class, builder.get(PalletCard.class));
      result.put(PatternSequenceCard.class, builder.get(PatternSequenceCard.class));
      result.put(SpecialSequenceCard.class, builder.get(SpecialSequenceCard.class));
      result.put(SeekCard.class, builder.get(SeekCard.class));
      result.put(DirectionCard.class, builder.get(DirectionCard.class));
      result.put(NewSeekCard.class, builder.get(NewSeekCard.class));
      // VariablesSetupPanel is keyed under its own class in the same way as the cards, so a node
      // must return exactly this class from getCardClass to find it.
      result.put(VariablesSetupPanel.class, builder.get(VariablesSetupPanel.class));
      result.put(ForceCard.class, builder.get(ForceCard.class));
      result.put(TimerCard.class, builder.get(TimerCard.class));
      result.put(UntilCard.class, builder.get(UntilCard.class));
      result.put(MoveDirectionCard.class, builder.get(MoveDirectionCard.class));
      // The caller receives the mutable map itself. Changes made to it do not affect later calls,
      // because each call builds a new one.
      return result;
    }
  }

  /**
   * Nothing is done at load time, since every registration is already made in bind.
   */
  public void load(Builder builder) {
  }
}
