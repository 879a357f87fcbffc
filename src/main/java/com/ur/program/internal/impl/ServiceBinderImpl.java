/*
 * Registers the program module's services with the injection framework, then wires some of them
 * together once instances can be built. bind gives each of a set of interfaces one implementation
 * via bindClass and adds implementations to extension points. With bindKeyToExtensionPoint it
 * files message consumers and node view parts under a key such as a robot message type or node
 * type, and it also writes global Swing UIManager defaults. load obtains instances from the
 * Builder, defers program tree setup to SwingUtil.invokeLater, sets a static flip manager on
 * ProgramFileAction, adds a naming strategy and subscribes to installation changes.
 */
package com.ur.program.internal.impl;

import com.ur.dashboardserver.DashBoardAction;
import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.lang.naming.NamedEntitySource;
import com.ur.lang.naming.NamingStrategyProvider;
import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.move.MoveTabPointStrategy;
import com.ur.move.automove.AutoMoveHelper;
import com.ur.polyscope.installation.InstallationStateListener;
import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.system.ShutdownVeto;
import com.ur.polyscope.viewfacade.lang.LoadFileCompleted;
import com.ur.program.CreateProgramOnStartup;
import com.ur.program.ProgramMessageConsumer;
import com.ur.program.SaveProgramShutdownVeto;
import com.ur.program.control.DashBoardProgramControls;
import com.ur.program.control.PlayFromSelectionToolTip;
import com.ur.program.control.PlayFromSelectionToolTipImpl;
import com.ur.program.control.ProgramControlsListener;
import com.ur.program.dashboardserver.GetLoadedProgramAction;
import com.ur.program.dashboardserver.GetVariableValueAction;
import com.ur.program.dashboardserver.LoadProgramAction;
import com.ur.program.dashboardserver.PauseAction;
import com.ur.program.dashboardserver.PlayAction;
import com.ur.program.dashboardserver.ProgramRunningAction;
import com.ur.program.dashboardserver.ProgramStateAction;
import com.ur.program.dashboardserver.QueryProgramSavedAction;
import com.ur.program.dashboardserver.StopAction;
import com.ur.program.dashboardserver.TrackLoadTime;
import com.ur.program.edit.infrastructure.AddNodeStructureView;
import com.ur.program.edit.infrastructure.EditProgramTreeDecoration;
import com.ur.program.edit.infrastructure.EditProgramTreeFooter;
import com.ur.program.edit.infrastructure.EditProgramTreeHeader;
import com.ur.program.edit.infrastructure.ProgramFileAction;
import com.ur.program.edit.infrastructure.ProgramPanelContributionImpl;
import com.ur.program.edit.infrastructure.ProgramScreensResolveView;
import com.ur.program.edit.infrastructure.SidePanels;
import com.ur.program.edit.infrastructure.SuppressedCardImpl;
import com.ur.program.edit.infrastructure.rendering.URCapNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.base.ProgramTreeCellRenderer;
import com.ur.program.force.infrastructure.ForceCardImpl;
import com.ur.program.internal.NotificationFacadeImpl;
import com.ur.program.internal.ShowRobotMessagesFromController;
import com.ur.program.internal.TextResource;
import com.ur.program.nodes.assignment.AssignmentNodeRenderer;
import com.ur.program.nodes.assignment.AssignmentNodeResolveView;
import com.ur.program.nodes.assignment.execution.RequestDialogCreator;
import com.ur.program.nodes.assignment.execution.RequestDialogCreatorImpl;
import com.ur.program.nodes.assignment.execution.UserRequestMessageConsumer;
import com.ur.program.nodes.assignment.execution.UserValueRequest;
import com.ur.program.nodes.directionnode.DirectionButtonGroup;
import com.ur.program.nodes.directionnode.DirectionButtonGroupView;
import com.ur.program.nodes.directionnode.DirectionViewPart;
import com.ur.program.nodes.directionnode.FeatureButtonGroup;
import com.ur.program.nodes.directionnode.FeatureButtonGroupView;
import com.ur.program.nodes.directionnode.MoveDirectionCardImpl;
import com.ur.program.nodes.directionnode.ToolParametersButtonGroup;
import com.ur.program.nodes.directionnode.ToolParametersButtonGroupView;
import com.ur.program.nodes.infrastructure.CircleMoveCardImpl;
import com.ur.program.nodes.infrastructure.EmptyCardImpl;
import com.ur.program.nodes.infrastructure.NewPatternCardImpl;
import com.ur.program.nodes.infrastructure.ProgramCardImpl;
import com.ur.program.nodes.infrastructure.TimerCardImpl;
import com.ur.program.nodes.infrastructure.waitnode.NoWaitPanel;
import com.ur.program.nodes.infrastructure.waitnode.TimerWaitPanel;
import com.ur.program.nodes.infrastructure.waitnode.WaitCardImpl;
import com.ur.program.nodes.infrastructure.waitnode.WaitForExpressionViewPart;
import com.ur.program.nodes.infrastructure.waitnode.WaitNodeViewPart;
import com.ur.program.nodes.setnode.infrastructure.IncrementVariableViewPart;
import com.ur.program.nodes.setnode.infrastructure.NoActionViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetAnalogOutputViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetCardImpl;
import com.ur.program.nodes.setnode.infrastructure.SetDigitalOutputViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetNodeViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetOutputExpressionWithExpressionViewPart;
import com.ur.program.nodes.setnode.infrastructure.SetSingleDigitalPulseViewPart;
import com.ur.program.nodes.waitnode.WaitOnAnalogInputPanel;
import com.ur.program.nodes.waitnode.WaitOnDigitalInputPanel;
import com.ur.program.optimove.MeasuredWaypointCard;
import com.ur.program.script.ScriptErrorDetailsCreator;
import com.ur.program.script.ScriptErrorDialogCreator;
import com.ur.program.search.SearchPostRenderer;
import com.ur.program.waypoint.domain.WaypointNamingStrategy;
import com.ur.program.waypoint.externalapi.PositionNodeMoveTabStrategy;
import com.ur.program.waypoint.externalapi.RelativeWaypointMoveTabStrategy;
import com.ur.program.waypoint.infrastructure.AutoMoveHelperImpl;
import com.ur.program.waypoint.infrastructure.OptimoveMoveCardImpl;
import com.ur.program.waypoint.infrastructure.PositionCardImpl;
import com.ur.program.wizards.infrastructure.NewSeekCardImpl;
import com.ur.program.wizards.infrastructure.SeekCardImpl;
import com.ur.swing.SwingUtil;
import com.ur.swing.URFontFactory;
import com.ur.swing.baseview.SidePlaceholders;
import com.ur.swing.extensible.FooterExtension;
import com.ur.swing.extensible.HeaderExtension;
import com.ur.swing.extensible.LeftOfExtension;
import com.ur.swing.extensible.PostTreeCellRenderer;
import com.ur.util.event.EventManager;
import com.ur.view.Settings;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.naming.programs.ProgramNamedEntities;
import com.ur.view.program.ProgramControl;
import com.ur.view.program.linenumbers.BreakPointModel;
import com.ur.view.program.linenumbers.BreakPointModelImpl;
import com.ur.view.program.linenumbers.BreakpointIndicatorRenderer;
import com.ur.view.program.linenumbers.BreakpointSynchronizationService;
import com.ur.view.program.linenumbers.BreakpointSynchronizationServiceImpl;
import com.ur.view.program.linenumbers.LineNumberModel;
import com.ur.view.program.linenumbers.LineNumberModelImpl;
import com.ur.view.program.stepping.StepProgramService;
import com.ur.view.program.stepping.StepProgramServiceImpl;

import gui.commandpanels.AddUntilCardContribution;
import gui.commandpanels.CircleMoveCard;
import gui.commandpanels.EmptyCard;
import gui.commandpanels.ForceCard;
import gui.commandpanels.MoveCard;
import gui.commandpanels.MoveDirectionCard;
import gui.commandpanels.PositionCard;
import gui.commandpanels.ProgramCard;
import gui.commandpanels.SetCard;
import gui.commandpanels.SuppressedCard;
import gui.commandpanels.TimerCard;
import gui.commandpanels.WaitCard;
import gui.commandpanels.WaypointCard;
import gui.commandpanels.wizards.NewPatternCard;
import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;
import gui.installation.naming.NotificationFacade;
import gui.main.MainView;
import gui.main.OnStartup;
import gui.polyscope.program.ProgramPanel;
import gui.polyscope.program.RightTabbedView;
import gui.program.WaitNode;
import gui.program.setnode.SetNode;
import gui.program.until.UntilCard;
import gui.program.until.UntilCardImpl;
import gui.tree.ProgramTreeProvider;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeModel;

public class ServiceBinderImpl implements ServicesBinder {

	@Override
	public void bind(Binder binder) {
		// Each interface passed to bindClass in this method appears in only one bindClass call,
		// whereas interfaces given to bindToExtensionPoint recur: DashBoardAction nine times, and
		// MoveTabPointStrategy, ResolveView, ProgramTreeNodeRenderer and PostTreeCellRenderer
		// twice each.
		binder.bindClass(NotificationFacade.class, NotificationFacadeImpl.class);

		binder.bindToExtensionPoint(ShutdownVeto.class, SaveProgramShutdownVeto.class);
		// The keyed form takes a key, the extension interface and an implementation;
		// RobotMessageConsumer gets two keyed entries from this method, this one under
		// RobotMessageType.KEY and UserRequestMessageConsumer under REQUEST_VALUE further down.
		binder.bindKeyToExtensionPoint(RobotMessageType.KEY, RobotMessageConsumer.class, ProgramMessageConsumer.class);
		binder.bindToExtensionPoint(NamedEntitySource.class, ProgramNamedEntities.class);
		binder.bindClass(TextResource.class, TextResourceImpl.class);

		// Dashboard actions are registered one per call; the development-mode check between them
		// concerns LoadFileCompleted only and leaves the DashBoardAction set the same in every
		// mode.
		binder.bindToExtensionPoint(DashBoardAction.class, PlayAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, StopAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, PauseAction.class);
		// TrackLoadTime is bound only when Settings reports development mode; otherwise this
		// binder adds no LoadFileCompleted extension at all.
		if (Settings.isRunningInDevelopmentMode()) {
			binder.bindToExtensionPoint(LoadFileCompleted.class, TrackLoadTime.class);
		}
		binder.bindToExtensionPoint(DashBoardAction.class, LoadProgramAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, GetLoadedProgramAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, GetVariableValueAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, ProgramStateAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, QueryProgramSavedAction.class);
		binder.bindToExtensionPoint(DashBoardAction.class, ProgramRunningAction.class);

		binder.bindClass(ProgramControlsListener.class, DashBoardProgramControls.class);

		// ProgramPanel is the implementation for both ProgramTreeProvider here and RightTabbedView
		// below; whether the two resolve to one shared instance is decided by the binder, not by
		// these calls.
		binder.bindClass(ProgramTreeProvider.class, ProgramPanel.class);

		binder.bindClass(LineNumberModel.class, LineNumberModelImpl.class);
		binder.bindClass(BreakPointModel.class, BreakPointModelImpl.class);

		binder.bindClass(RightTabbedView.class, ProgramPanel.class);

		binder.bindKeyToExtensionPoint(RobotMessageType.REQUEST_VALUE, RobotMessageConsumer.class,
				UserRequestMessageConsumer.class);

		// This is one of two MoveTabPointStrategy extensions; RelativeWaypointMoveTabStrategy is
		// added later in the method.
		binder.bindToExtensionPoint(MoveTabPointStrategy.class, PositionNodeMoveTabStrategy.class);
		binder.bindClass(RequestDialogCreator.class, RequestDialogCreatorImpl.class);
		binder.requestStaticBinding(UserValueRequest.class);

		binder.bindClass(AutoMoveHelper.class, AutoMoveHelperImpl.class);

		binder.bindClass(PlayFromSelectionToolTip.class, PlayFromSelectionToolTipImpl.class);

		// Assignment nodes contribute to two extension points, a resolve view and a tree node
		// renderer, each of which gets a second implementation later (ProgramScreensResolveView
		// and URCapNodeRenderer).
		binder.bindToExtensionPoint(ResolveView.class, AssignmentNodeResolveView.class);
		binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, AssignmentNodeRenderer.class);

		// Six SetNode.Type values each get their own SetNodeViewPart under that type as key, so a
		// set node's view part can be looked up from its type; a type with no entry here gets no
		// view part from this binder.
		binder.bindKeyToExtensionPoint(SetNode.Type.NO_ACTION, SetNodeViewPart.class, NoActionViewPart.class);
		binder.bindKeyToExtensionPoint(SetNode.Type.INCREMENT_VARIABLE, SetNodeViewPart.class,
				IncrementVariableViewPart.class);
		binder.bindKeyToExtensionPoint(SetNode.Type.DIGITAL_OUTPUT_ACTION, SetNodeViewPart.class,
				SetDigitalOutputViewPart.class);
		binder.bindKeyToExtensionPoint(SetNode.Type.ANALOG_OUTPUT_ACTION, SetNodeViewPart.class,
				SetAnalogOutputViewPart.class);
		binder.bindKeyToExtensionPoint(SetNode.Type.SINGLE_DIGITAL_PULSE, SetNodeViewPart.class,
				SetSingleDigitalPulseViewPart.class);
		binder.bindKeyToExtensionPoint(SetNode.Type.EXPRESSION_OUTPUT_ACTION, SetNodeViewPart.class,
				SetOutputExpressionWithExpressionViewPart.class);

		// UIManager.put writes process-wide Swing defaults, so these values reach every component
		// that reads these keys and are set as a side effect whenever bind runs, independent of
		// load.
		UIManager.put("SearchResults.fontSize", URFontFactory.Size.SMALL);
		// The same gray, with red, green and blue all 179, is used for search result text and for
		// the search field border below.
		UIManager.put("SearchResults.color", new Color(179, 179, 179));

		UIManager.put("SearchField.borderColor", new Color(179, 179, 179));
		// An empty border takes no space and draws nothing, so the search button shows without an
		// outline.
		UIManager.put("SearchButton.border", BorderFactory.createEmptyBorder());

		binder.bindToExtensionPoint(FooterExtension.class, EditProgramTreeFooter.class);
		binder.bindToExtensionPoint(HeaderExtension.class, EditProgramTreeHeader.class);
		binder.bindToExtensionPoint(LeftOfExtension.class, AddNodeStructureView.class);

		binder.bindToExtensionPoint(MoveTabPointStrategy.class, RelativeWaypointMoveTabStrategy.class);

		binder.bindClass(ProgramPanel.ProgramPanelContribution.class, ProgramPanelContributionImpl.class);
		binder.bindToExtensionPoint(OnStartup.class, CreateProgramOnStartup.class);
		binder.bindClass(SidePlaceholders.class, SidePanels.class);
		// Wait node view parts are keyed like the set node ones; the five WaitNode.Type keys are
		// spread over this pair and the later group that starts with TIMER_WAIT.
		binder.bindKeyToExtensionPoint(WaitNode.Type.DIGITAL_SENSOR_WAIT, WaitNodeViewPart.class,
				WaitOnDigitalInputPanel.class);
		binder.bindKeyToExtensionPoint(WaitNode.Type.ANALOG_SENSOR_WAIT, WaitNodeViewPart.class, WaitOnAnalogInputPanel.class);

		binder.bindClass(EmptyCard.class, EmptyCardImpl.class);
		binder.bindClass(NewSeekCard.class, NewSeekCardImpl.class);
		binder.bindClass(SeekCard.class, SeekCardImpl.class);
		binder.bindClass(PositionCard.class, PositionCardImpl.class);
		binder.bindClass(ProgramCard.class, ProgramCardImpl.class);
		binder.bindClass(NewPatternCard.class, NewPatternCardImpl.class);
		// Two PostTreeCellRenderer extensions are added, one for search results and one for
		// breakpoint indicators.
		binder.bindToExtensionPoint(PostTreeCellRenderer.class, SearchPostRenderer.class);
		binder.bindToExtensionPoint(PostTreeCellRenderer.class, BreakpointIndicatorRenderer.class);

		binder.bindClass(SetCard.class, SetCardImpl.class);
		binder.bindKeyToExtensionPoint(WaitNode.Type.TIMER_WAIT, WaitNodeViewPart.class, TimerWaitPanel.class);
		binder.bindKeyToExtensionPoint(WaitNode.Type.NO_WAIT, WaitNodeViewPart.class, NoWaitPanel.class);
		binder.bindKeyToExtensionPoint(WaitNode.Type.EXPRESSION_WAIT, WaitNodeViewPart.class,
				WaitForExpressionViewPart.class);
		binder.bindClass(WaitCard.class, WaitCardImpl.class);
		binder.bindClass(ForceCard.class, ForceCardImpl.class);
		binder.bindClass(SuppressedCard.class, SuppressedCardImpl.class);
		binder.bindClass(CircleMoveCard.class, CircleMoveCardImpl.class);
		binder.bindClass(TimerCard.class, TimerCardImpl.class);
		binder.bindClass(MoveDirectionCard.class, MoveDirectionCardImpl.class);
		// MoveDirectionCardImpl also serves as DirectionViewPart.NodeProvider, so a change to it
		// affects both bindings.
		binder.bindClass(DirectionViewPart.NodeProvider.class, MoveDirectionCardImpl.class);
		binder.bindClass(UntilCard.class, UntilCardImpl.class);
		binder.bindToExtensionPoint(ProgramTreeNodeRenderer.class, URCapNodeRenderer.class);

		binder.bindClass(BreakpointSynchronizationService.class, BreakpointSynchronizationServiceImpl.class);

		binder.bindClass(StepProgramService.class, StepProgramServiceImpl.class);

		binder.bindToExtensionPoint(ProgramNodeCardContribution.class, AddUntilCardContribution.class);

		// Each direction-node button group binds its nested View interface to one view class.
		binder.bindClass(FeatureButtonGroup.View.class, FeatureButtonGroupView.class);
		binder.bindClass(DirectionButtonGroup.View.class, DirectionButtonGroupView.class);
		binder.bindClass(ToolParametersButtonGroup.View.class, ToolParametersButtonGroupView.class);

		// Script errors reach ScriptErrorDetailsCreator as a SuggestionProvider keyed by
		// RobotMessageType.RUNTIME_EXCEPTION, and load also requests that class from the Builder
		// directly.
		binder.bindKeyToExtensionPoint(RobotMessageType.RUNTIME_EXCEPTION, SuggestionProvider.class,
				ScriptErrorDetailsCreator.class);
		binder.bindToExtensionPoint(ResolveView.class, ProgramScreensResolveView.class);

		binder.bindClass(WaypointCard.class, MeasuredWaypointCard.class);
		binder.bindClass(MoveCard.class, OptimoveMoveCardImpl.class);

	}

	/**
	 * Obtains every object it uses from the Builder; the program tree work is deferred, while the
	 * rest runs inline in the order written.
	 */
	@Override
	public void load(Builder builder) {

		// The returned instances are not stored; these three calls matter only for the effect of
		// having the Builder obtain each object.
		builder.get(ShowRobotMessagesFromController.class);
		builder.get(ScriptErrorDetailsCreator.class);
		builder.get(ScriptErrorDialogCreator.class);

		// Tree setup is handed to SwingUtil.invokeLater rather than run inline; the panel and its
		// ProgramTreeCellRenderer are both fetched inside the task.
		SwingUtil.invokeLater(() -> {
			ProgramPanel programPanel = builder.get(ProgramPanel.class);
			programPanel.setTreeCellRenderer(builder.get(ProgramTreeCellRenderer.class));
			// The refresh schedules its own SwingUtil.invokeLater task from within this one, so it
			// is queued only after setTreeCellRenderer has been called and can redraw the nodes
			// with the new renderer.
			refreshNewRunScreenProgramTreeText(builder);
		});
		// Fetched inline, not inside the deferred task above, and like the first calls its result
		// is discarded.
		builder.get(EditProgramTreeDecoration.class);
		// The setter is static, so the MainView passed here becomes class-level state for
		// ProgramFileAction rather than belonging to any one instance.
		ProgramFileAction.setFlipManager(builder.get(MainView.class));

		NamingStrategyProvider namingStrategyProvider = builder.get(NamingStrategyProvider.class);
		// WaypointNamingStrategy is added to the NamingStrategyProvider obtained from the Builder,
		// not registered through bind.
		namingStrategyProvider.add(builder.get(WaypointNamingStrategy.class));

		EventManager eventManager = builder.get(EventManager.class);
		// The anonymous Template subclass is registered with the EventManager for
		// InstallationStateListener events.
		eventManager.addStrongListener(InstallationStateListener.class, new InstallationStateListener.Template() {
			// installationModified is the only method overridden; ProgramControl is resolved from
			// the captured builder on each event, so stopProgram goes to whatever instance the
			// Builder gives at that moment.
			@Override
			public void installationModified() {

				// Stop the program if the installation is modified.
				builder.get(ProgramControl.class).stopProgram();
			}
		});

	}

	/**
	 * Makes the program tree redraw all node text, expand, and select one row; it only schedules
	 * that work, so calling it changes nothing in the tree immediately.
	 */
	private static void refreshNewRunScreenProgramTreeText(Builder builder) {
		SwingUtil.invokeLater(() -> {
			// The panel is fetched again from the Builder inside the task rather than passed in,
			// so this helper needs only the Builder.
			ProgramPanel programPanel = builder.get(ProgramPanel.class);
			// get all nodes text refreshed in the program tree
			((DefaultTreeModel) programPanel.getProgramTree().getModel()).reload();
			// Expansion comes after reload because a structure change from the root collapses the
			// tree's expanded paths, so expanding first would be undone.
			programPanel.expandTree();
			// Row indexes count visible rows from 0, so index 1 is the second visible row; it is
			// set after expandTree because expansion changes which node sits at each row.
			programPanel.getProgramTree().setSelectionRow(1);
		});
	}

}
