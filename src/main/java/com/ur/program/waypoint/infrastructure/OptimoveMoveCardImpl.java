/*
 * Swing editor card that shows one MoveNode and writes the user's edits back to it. The card
 * offers a motion type, a feature, a TCP reference, a process-move blend radius, a joint-angle
 * option, OptiMove enablement, the motion controls panel, an add-circle-move button and a reset
 * button. updateCard copies the node's state into the widgets while the updating flag is raised,
 * so the feature and motion-type listeners skip those programmatic changes. Widget listeners read
 * getNode() each time they fire, so they always act on the node currently shown. A motion-type
 * change passes canSetMotionType first and then setMotionType. That step may ask the user to
 * delete CircleMoveNode children, or it may refuse and revert the selection.
 */
package com.ur.program.waypoint.infrastructure;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.application.ViewComponent;
import com.ur.polyscope.geomfeature.ProgramFeatureService;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;
import com.ur.polyscope.program.nodes.move.PositionType;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.program.internal.TextResource;
import com.ur.program.optimove.MotionControlsPanel;
import com.ur.program.optimove.OptiMoveParametersPanel;
import com.ur.program.optimove.SpeedAndAccelerationParametersPanel;
import com.ur.resources.ViewImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.BindingRegistration;
import com.ur.swing.ComboBox;
import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.FormBuilder;
import com.ur.swing.TooltipFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.dialog.ConfirmationMessage;
import com.ur.swing.dialog.DialogMessage;
import com.ur.swing.dialog.DialogPriority;
import com.ur.swing.dialog.DialogReturnValue;
import com.ur.swing.dialog.MessageDialogType;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;
import com.ur.swing.units.Units;
import com.ur.swing.validation.AutoCorrectionValidator;
import com.ur.swing.validation.ValidationStrategy;
import com.ur.view.action.DeleteNodeAction;
import com.ur.view.actions.AddNodeActionFactory;

import gui.commandpanels.MotionTypeLabelProvider;
import gui.commandpanels.MoveCard;
import gui.installation.RobotInstallationLookupService;
import gui.polyscope.DashBoard;
import gui.polyscope.setup.safety.FeatureIconAndLabelProvider;
import gui.program.CircleMoveNode;
import gui.program.MotionDefiningNode;
import gui.program.MoveNode;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.services.ProgramReferenceService;
import gui.program.services.geom.GeomFeatureReferenceBase;
import gui.program.validation.MoveNodeValidationStrategyProvider;
import gui.swing.renderers.FeatureComboBoxModel;
import gui.swing.renderers.TopLevelFeatureRenderingStrategy;
import gui.tools.DialogCreator;
import gui.tools.LanguagePack;
import gui.tools.LegacyURDialogCreator;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Named;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.TreeNode;

/**
 * Card for MoveNode objects; widgets are built once in the constructor and refreshed through
 * updateCard whenever the shown node changes.
 */
public class OptimoveMoveCardImpl extends MoveCard
{
    /**
     * Component names set through setName, so code or tests can find widgets by name; SPEED and
     * ACCELERATION are passed to the speed and acceleration panel rather than set here.
     */
    public static final String SPEED = "speed.G5MoveCard";
    public static final String ACCELERATION = "acceleration.G5MoveCard";
    public static final String MOTION_TYPE = "motionType.G5MoveCard";
    public static final String BLEND_RADIUS = "blendRadius.G5MoveCard";
    public static final String ADD_CIRCLEMOVE_WAYPOINT_BUTTON = "ADD_CIRCLEMOVE_WAYPOINT.G5MoveCard";
    public static final String FEATURE_COMBOBOX = "feature.G5MoveCard";
    public static final String OPTIMOVE_COMBOBOX = "optiMoveEnablement.G5MoveCard";
    /**
     * True only while updateCard runs; the feature and motion-type listeners return early while it
     * is set, so filling the widgets does not write back into the node.
     */
    private boolean updating = false;
    private final AddNodeActionFactory entityFactory;
    private final ProgramReferenceService programReferenceService;
    private final RobotInstallationLookupService installationLookup;
    private final DeleteNodeAction deleteNodeAction;
    private final TooltipFactory tooltipFactory;
    private final ViewComponent tcpReferenceComponent;
    private final FeaturesLookup featuresLookup;
    private final ViewContext viewContext;
    private final DialogCreator dialogCreator;
    private JLabel addCircleMoveLabel;
    /**
     * Wrappers whose inner validator is swapped per node in updateValidationStrategies; a field
     * holds the wrapper once and still follows motion-type changes.
     */
    private final ValidationStrategy.ValidationWrapperStrategy speedValidationStrategy;
    private final ValidationStrategy.ValidationWrapperStrategy accelerationValidationStrategy;
    private final ValidationStrategy.ValidationWrapperStrategy blendValidationStrategy;
    private final MoveNodeValidationStrategyProvider validationStrategyProvider;
    private JLabel featureLabel;
    private ComboBox featureSelectComboBox;
    private ComboBox moveTypeComboBox;
    private JLabel processMoveBlendRadiusLabel;
    private NumberField processMoveBlendRadiusTextField;
    private JButton addCircleMove;
    private JCheckBox jointAngleCheckBox;
    /**
     * Starts as the null registration so removeRegistration in the motion-type listener is
     * harmless before any tooltip has been shown.
     */
    private BindingRegistration toolTipBindingRegistration = BindingRegistration.NULL_REGISTRATION;
    private final ProgramFeatureService programFeatureService;
    private final MotionControlsPanel motionControlsPanel;
    private ComboBox optiMoveEnablementComboBox;

    /**
     * Injected constructor; every dependency is stored before the widgets are built, because
     * initComponents reads viewContext, entityFactory, featuresLookup and others.
     */
    @Inject
    OptimoveMoveCardImpl(final ViewContext viewContext,
                    final AddNodeActionFactory entityFactory,
                    final ProgramReferenceService programReferenceService,
                    final RobotInstallationLookupService installationLookup,
                    final DeleteNodeAction deleteNodeAction,
                    final MoveNodeValidationStrategyProvider validationStrategyProvider,
                    final TooltipFactory tooltipFactory,
                    @Named("g5-tcp-reference") final ViewComponent tcpReferenceComponent,
                    final FeaturesLookup featuresLookup,
                    final ProgramFeatureService programFeatureService,
                    final DialogCreator dialogCreator,
                    final SpeedAndAccelerationParametersPanel speedAndAccelerationParametersPanel,
                    final OptiMoveParametersPanel optiMoveParametersPanel)
    {
        this.viewContext = viewContext;
        this.entityFactory = entityFactory;
        this.programReferenceService = programReferenceService;
        this.installationLookup = installationLookup;
        this.deleteNodeAction = deleteNodeAction;
        this.tooltipFactory = tooltipFactory;
        this.tcpReferenceComponent = tcpReferenceComponent;
        this.featuresLookup = featuresLookup;
        this.programFeatureService = programFeatureService;

        // Created empty; updateValidationStrategies fills them on every updateCard, so they hold
        // no real validator until the first refresh.
        this.speedValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
        this.accelerationValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
        this.blendValidationStrategy = new ValidationStrategy.ValidationWrapperStrategy();
        this.validationStrategyProvider = validationStrategyProvider;
        this.dialogCreator = dialogCreator;

        // Built here rather than in initComponents because initComponents places this panel in the
        // form and needs it to exist already.
        this.motionControlsPanel = new MotionControlsPanel(viewContext, speedAndAccelerationParametersPanel, optiMoveParametersPanel);
        speedAndAccelerationParametersPanel.setNames(SPEED,ACCELERATION);

        // initComponents must come first: bindComponents attaches a renderer to
        // featureSelectComboBox, which is null until initComponents creates it.
        initComponents();
        bindComponents();

    }

    /**
     * Connects the TCP reference widget to the node and installs the feature combo's renderer.
     */
    private void bindComponents()
    {
        // Each TCP change is stored with setTcp on the node returned by getNode() at that moment,
        // not on the node present at bind time.
        @SuppressWarnings("Convert2Lambda")
        final ViewComponent.ViewComponentCallback callback = new ViewComponent.ViewComponentCallback()
        {
            @Override
            public void valueChanged(final DomainComponent newComponent)
            {
                ((MoveNode) getNode()).setTcp(newComponent);
            }
        };
        tcpReferenceComponent.setModifyListener(callback);

        // One rendering strategy serves both the binding and the list renderer, so the closed
        // combo and its popup entries render the same way.
        final TopLevelFeatureRenderingStrategy renderingStrategy = new TopLevelFeatureRenderingStrategy(featuresLookup);
        ComboBoxRenderer.bindRenderer(featureSelectComboBox, renderingStrategy);
        featureSelectComboBox.setRenderer(new ContributedComboBoxRenderer(renderingStrategy));
    }

    /**
     * Refreshes every widget from the current MoveNode; also called by the reset action after the
     * node is restored to defaults.
     */
    @Override
    protected void updateCard()
    {
        // Raised before any setSelectedItem or setModel call below, so those calls do not echo
        // back into the node.
        updating = true;
        final MoveNode node = (MoveNode) getNode();

        // Blend radius label and field, the add-circle button and its label show only for process
        // moves.
        this.processMoveBlendRadiusLabel.setVisible(node.isProcessMove());
        this.processMoveBlendRadiusTextField.setVisible(node.isProcessMove());
         this.addCircleMove.setVisible(node.isProcessMove());
         this.addCircleMoveLabel.setVisible(node.isProcessMove());
        moveTypeComboBox.setSelectedItem(node.getMotionType());
        // A process move shows its shared blend radius converted from meters to display units; any
        // other move shows "0" in the hidden field.
        if(node.isProcessMove())
        {
            this.processMoveBlendRadiusTextField.setText(Units.convert_from_m(node.getSharedProcessMoveBlendRadius()));
        }
        else
        {
            this.processMoveBlendRadiusTextField.setText("0");
        }

        // Run before the widgets below, so the blend field validates against the rule for the
        // node's current motion type.
        updateValidationStrategies();

        tcpReferenceComponent.setDomain(node.getTcp());
        // A fresh model is built from the node's feature reference on each refresh, so the list
        // and its selection match the node shown.
        featureSelectComboBox.setModel(new FeatureComboBoxModel(installationLookup, programReferenceService,
                        node.getFeatureReference(), featuresLookup, false, programFeatureService));

        // Joint angles can be toggled only for a joint move, but the check mark reflects the
        // stored position type for every motion type.
        jointAngleCheckBox.setEnabled(node.isJointMove());
        jointAngleCheckBox.setSelected(node.getPositionType() == PositionType.JOINT_ANGLES);
        // Must follow the checkbox update, since it reads the position type to enable or disable
        // the TCP and feature widgets.
        setTCPFeatureEnablement();
        // Process moves may not use OptiMove: both the motion controls and the enablement combo
        // are disabled for them.
        motionControlsPanel.setOptiMoveNode(node);
        motionControlsPanel.allowOptiMove(!node.isProcessMove());

        motionControlsPanel.updatePanel();
        optiMoveEnablementComboBox.setSelectedItem(node.isUsingOptiMove());
        optiMoveEnablementComboBox.setEnabled(!node.isProcessMove());

        updating = false;
    }

    @SuppressWarnings("Convert2Lambda")
    private void initComponents()
    {
        final TextResource text = viewContext.getTextResource(TextResource.class);
        final WidgetFactory factory = viewContext.createWidgetFactory();

        setLayout(new BorderLayout(0, 5));
        setBackground(G5LookAndFeel.BETWEEN_CARD_COLOR);

        featureLabel = factory.createLabel(text.Feature());

        featureSelectComboBox = factory.createComboBox(new FeatureIconAndLabelProvider());
        featureSelectComboBox.setName(FEATURE_COMBOBOX);

        this.processMoveBlendRadiusLabel = factory.createLabel(text.blendWithRadius());
        // Listener for blend radius edits: it is skipped when no node is shown or the text is
        // empty; otherwise the text is converted to meters, stored as the shared radius and the
        // execution flow is updated.
        this.processMoveBlendRadiusTextField = factory.createNumberField(e -> {
            final MoveNode node = (MoveNode) getNode();
            if (node != null && !processMoveBlendRadiusTextField.getText().isEmpty() )
            {
                final double blendDistance = Units.convert_to_m(processMoveBlendRadiusTextField.getText());
                node.setSharedProcessMoveBlendRadius(blendDistance);
                UpdateExecutionFlowComponent.updateExecutionFlow(node);
            }
        });

        // Only the blend wrapper is attached to this field; its inner rule is chosen in
        // updateValidationStrategies.
        processMoveBlendRadiusTextField.setErrorValidationStrategy(new ValidationStrategy[]
                { blendValidationStrategy });

        processMoveBlendRadiusTextField.setConverter(Units.getMetersConverter());
        // Allows only positive input, with text converted through the meters converter.
        processMoveBlendRadiusTextField.setMode(Mode.PositiveNumbers);
        processMoveBlendRadiusTextField.setUnitWidth(60);
        processMoveBlendRadiusTextField.setName(BLEND_RADIUS);


        final JButton resetFields = factory.createButton(new ResetFieldsAction(text));
        resetFields.setName(RESET);

        // The add-circle-move action has its text cleared and an add icon set, so the button is
        // icon-only and the separate label supplies the text.
        addCircleMove = factory.createButton(alterIconAndText(entityFactory.createAddCircleMoveNodeAction()));
        addCircleMove.setName(ADD_CIRCLEMOVE_WAYPOINT_BUTTON);

        // Filled with every MotionType value; entry labels come from the command names resource.
        moveTypeComboBox = factory.createComboBox(new MotionTypeLabelProvider(LanguagePack.getCommandNamesResource()), MotionDefiningNode.MotionType
                .values());
        moveTypeComboBox.setName(MOTION_TYPE);

        jointAngleCheckBox = factory.createCheckBox(text.jointAngles());
        // Checkbox listener: checked stores JOINT_ANGLES, unchecked stores CARTESIAN_POSE, then
        // TCP and feature enablement is recomputed because it depends on that value.
        jointAngleCheckBox.addActionListener(actionEvent -> {
                        AbstractButton abstractButton = (AbstractButton) actionEvent.getSource();
                        boolean selected = abstractButton.getModel().isSelected();
                        ((MoveNode) getNode()).setPositionType(selected ? PositionType.JOINT_ANGLES : PositionType.CARTESIAN_POSE);
                        setTCPFeatureEnablement();
                    });

        // TCP reference across two rows, then the blend radius label, field and joint-angle
        // checkbox below it, each four columns wide.
        final JPanel tcpAndBlendPanel =
                        viewContext.createFormBuilder()
                                        .component(tcpReferenceComponent.asComponent(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS,
                                                        FormBuilder.PanelConstraints.SPAN_2_ROWS)
                                        .end(3)
                                        .component(processMoveBlendRadiusLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                                        .end()
                                        .component(processMoveBlendRadiusTextField, FormBuilder.PanelConstraints.SPAN_4_COLUMNS)
                                        .end()
                                        .component(jointAngleCheckBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
                                        .getPanel();
        tcpAndBlendPanel.setBorder(new EmptyBorder(0, -5, 0, 0));

        // Offers exactly TRUE and FALSE; the selected Boolean is written into the node as its
        // OptiMove flag.
        optiMoveEnablementComboBox = factory.createComboBox(new OptiMoveEnablementLabelProvider(viewContext), Boolean.TRUE, Boolean.FALSE);
        optiMoveEnablementComboBox.setName(OPTIMOVE_COMBOBOX);
        optiMoveEnablementComboBox.addActionListener(e -> {
            // A null selection is ignored; otherwise the node is updated and textHasChanged is
            // called on it.
            if (optiMoveEnablementComboBox.getSelectedItem() == null)
                return;
            ((MoveNode)getNode()).setUsingOptiMove((Boolean) optiMoveEnablementComboBox.getSelectedItem());
            ((MoveNode)getNode()).textHasChanged();
        });


        // Main form: a header row with the motion type combo and description, then a position
        // column (feature, TCP, blend) beside a motion column (OptiMove combo, motion controls),
        // grouped across five columns.
        add(viewContext.createFormBuilder().headerLabel(text.Move(), FormBuilder.PanelConstraints.SPAN_5_COLUMNS).spacer()
                        .component(moveTypeComboBox, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end()
                        .description(text.commandMove(), FormBuilder.PanelConstraints.SPAN_3_ROWS, FormBuilder.PanelConstraints.SPAN_COLUMNS).end()

                        .headerLabel(viewContext.getTextResource(com.ur.i18n.TextResource.class).Position(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).spacer()
                        .headerLabel(text.Motion(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
                        .component(featureLabel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).spacer()
                        .label(text.motionControls(), FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
                        .component(featureSelectComboBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).spacer()

                        .component(optiMoveEnablementComboBox, FormBuilder.PanelConstraints.SPAN_4_COLUMNS).end()
                        .component(tcpAndBlendPanel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS,
                                        FormBuilder.PanelConstraints.SPAN_12_ROWS)
                        .spacer()
                        .component(motionControlsPanel, FormBuilder.PanelConstraints.SPAN_4_COLUMNS,FormBuilder.PanelConstraints.SPAN_12_ROWS).end(12)
                        .groupColumns(5)
                        .getPanel());

        // Bottom row docked to BorderLayout.SOUTH: the add-circle-move panel on the left and the
        // reset button on the right.
        final JPanel addCircleMovePanel = createButtonActionPanel();
        add(viewContext.createFormBuilder().component(addCircleMovePanel, FormBuilder.PanelConstraints.SPAN_3_COLUMNS)
                        .spacer(3).component(resetFields, FormBuilder.PanelConstraints.SPAN_2_COLUMNS).getPanel(), BorderLayout.SOUTH);

        // Ignores changes made by updateCard and any selected item that is not a
        // GeomFeatureReferenceBase; only a real feature reference is stored on the node.
        featureSelectComboBox.addActionListener( evt -> {
            if (updating)
            {
                return;
            }

            final Object selectedItem = featureSelectComboBox.getSelectedItem();
            if(selectedItem instanceof GeomFeatureReferenceBase)
            {
                ((MoveNode)getNode()).setFeatureReference((GeomFeatureReferenceBase) selectedItem);
            }
        });


        // Button, a spacer label, then a text label; the text label is kept in a field so
        // updateCard can show or hide it together with the button.
        addCircleMovePanel.add(addCircleMove);
        addCircleMovePanel.add(new JLabel("   "));
        addCircleMoveLabel = new JLabel(text.addCircleMove());
        addCircleMovePanel.add(addCircleMoveLabel);

        // Motion-type listener: skipped during refresh or when no node is shown.
        moveTypeComboBox.addActionListener(evt -> {
            final MoveNode node = (MoveNode) getNode();
            if (updating || node == null)
            {
                return;
            }
            // Clears any "joint angles not supported" tooltip left by an earlier refused change.
            toolTipBindingRegistration.removeRegistration();
            final Object value = moveTypeComboBox.getSelectedItem();

            if (value instanceof MotionDefiningNode.MotionType)
            {
                // When the node refuses the type, a low-priority message is shown and the combo is
                // set back to the node's current type.
                if(!node.canSetMotionType((MotionDefiningNode.MotionType) value))
                {
                    final DialogMessage dialogMessage = new DialogMessage(viewContext.getTextResource(com.ur.i18n.TextResource.class).Message(),
                                    text.CannotConvertToMoveJ());
                    dialogMessage.setPriority(DialogPriority.LOW);
                    dialogCreator.showMessageDialog(dialogMessage, MessageDialogType.MESSAGE,null);
                    moveTypeComboBox.setSelectedItem(node.getMotionType());
                }
                else
                {
                    setMotionType(value, text);
                }
            }
        });
    }

    /**
     * Applies a motion type the node accepted, guarding two cases in order. Leaving PROCESS_MOVE
     * while CircleMoveNode children exist asks for confirmation. OK deletes those children and
     * sets the type; Cancel reselects PROCESS_MOVE. Otherwise, choosing any type other than
     * JOINT_MOVE while the position type is JOINT_ANGLES reverts the combo and shows a tooltip on
     * the checkbox. Example: a JOINT_MOVE with joint angles switched to LINEAR stays a joint move.
     * The caller has already checked that value is a MotionType.
     */
    private void setMotionType(Object value, TextResource text)
    {
        if(value != MotionDefiningNode.MotionType.PROCESS_MOVE && isAnyImmediateDescendantCircleMove((MoveNode) getNode()) )
        {
            String explanation = text.deleteCircleMove(LanguagePack.getCommandNamesResource().MoveP());
            if(LegacyURDialogCreator.confirmMessageDialog(new ConfirmationMessage(text.deleteCircleMoveHeader(),
                            explanation, text.deleteCircleMoveButton(),
                            viewContext.getTextResource(com.ur.i18n.TextResource.class).Cancel())) == DialogReturnValue.OK)
            {
                deleteCircleMoveDescendants((MoveNode) getNode());
                ((MoveNode) getNode()).setMotionType((MotionDefiningNode.MotionType) value);
            }
            else
            {
                moveTypeComboBox.setSelectedItem(MotionDefiningNode.MotionType.PROCESS_MOVE);
            }
        }
        else if(value != MotionDefiningNode.MotionType.JOINT_MOVE &&
                        ((MoveNode) getNode()).getPositionType() == PositionType.JOINT_ANGLES)
        {
            moveTypeComboBox.setSelectedItem(((MoveNode) getNode()).getMotionType());
            toolTipBindingRegistration = tooltipFactory.showInformationTooltipCloseAnyClick(jointAngleCheckBox,
                            text.jointAnglesNotSupported());
        }
        else
        {
            ((MoveNode) getNode()).setMotionType((MotionDefiningNode.MotionType) value);
        }
    }

    /**
     * The TCP reference, feature label and feature combo are enabled only for CARTESIAN_POSE,
     * because a joint-angle position does not use them.
     */
    private void setTCPFeatureEnablement()
    {
        final boolean isPose = ((MoveNode) getNode()).getPositionType() == PositionType.CARTESIAN_POSE;
        tcpReferenceComponent.asComponent().setEnabled(isPose);
        featureLabel.setEnabled(isPose);
        featureSelectComboBox.setEnabled(isPose);
    }

    /**
     * Deletes only the direct CircleMoveNode children. They are gathered into a list before
     * deleting, so the children enumeration is not read while deleteNodeAction changes the tree.
     * Afterwards the node is selected again in the program.
     */
    private void deleteCircleMoveDescendants(final MoveNode node)
    {
        final Enumeration<TreeNode> children = node.children();
        ArrayList<AbstractProgramNode> nodesToDelete = new ArrayList<>();
        while(children.hasMoreElements())
        {
            AbstractProgramNode child = (AbstractProgramNode) children.nextElement();
            if(child instanceof CircleMoveNode)
            {
                nodesToDelete.add(child);
            }
        }
        for(AbstractProgramNode programNode : nodesToDelete)
        {
            deleteNodeAction.execute(programNode);
        }
        DashBoard.getProgram().getComponent(ProgramSelectionModel.class).setSelected(node);
    }

    /**
     * Checks immediate children only; a CircleMoveNode deeper in the tree does not count.
     */
    private boolean isAnyImmediateDescendantCircleMove(final MoveNode node)
    {
        final Enumeration<TreeNode> children = node.children();
        while(children.hasMoreElements())
        {
            Object child = children.nextElement();
            if(child instanceof CircleMoveNode)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the given action itself rather than a copy: it clears the name, sets the add icon
     * and marks the action as a secondary function, then returns the same object.
     */
    private Action alterIconAndText(final Action action)
    {
        action.putValue(Action.NAME, "");
        action.putValue(Action.SMALL_ICON, ViewImageResource.gtkAdd());
        action.putValue("Function", ActionDefinition.Function.SECONDARY);
        return action;
    }

    /**
     * Holds the add-circle-move button and its labels; the caller fills it after the bottom row is
     * laid out.
     */
    private JPanel createButtonActionPanel()
    {
        // Left-aligned, with no horizontal or vertical gap between the button and its label.
        final JPanel result = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        result.setBorder(BorderFactory.createEmptyBorder());
        return result;
    }

    /**
     * Cartesian motions get the Cartesian speed and acceleration limit validators, and every other
     * motion gets the joint limit validators. Process moves check the blend radius; otherwise the
     * blend field is always valid, so its hidden "0" never reports an error.
     */
    private void updateValidationStrategies()
    {
        final MoveNode node = (MoveNode) getNode();

        if (node.isCartesianMotion())
        {
            speedValidationStrategy.setStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());
            accelerationValidationStrategy
                            .setStrategy(validationStrategyProvider.getCartesianJointAccelerationLimitValidator());
        }
        else
        {
            speedValidationStrategy.setStrategy(validationStrategyProvider.getJointSpeedLimitValidator());
            accelerationValidationStrategy.setStrategy(validationStrategyProvider.getJointAccelerationLimitValidator());
        }
        if(node.isProcessMove())
        {
            blendValidationStrategy.setStrategy(validationStrategyProvider.getBlendRadiusValidator());
        }
        else
        {
            blendValidationStrategy.setStrategy(AutoCorrectionValidator.ALWAYS_VALID);
        }
    }

    /**
     * Reset button action: restores the node's defaults, then calls updateCard so every widget
     * shows the restored values.
     */
    private class ResetFieldsAction extends AbstractActionDefinition
    {
        public ResetFieldsAction(final TextResource text)
        {
            putValue(NAME, text.resetSettings());
            putValue("Function", ActionDefinition.Function.SECONDARY);
        }

        @Override
        public void actionPerformed(final ActionEvent e)
        {
            ((MoveNode) getNode()).resetToDefaults();
            updateCard();
        }

    }

}
