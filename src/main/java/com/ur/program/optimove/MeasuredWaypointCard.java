/*
 * A Swing card for editing a waypoint node in a program tree. It has a type combo box that flips a
 * card panel between fixed, relative and variable sub-panels, plus stop-or-blend radio buttons
 * with a blend radius field, a parameter selector, an aggregate parameters panel and the
 * highest-priority card contribution. updateCard binds the node at once and queues updateLater on
 * the event thread, which refreshes the header, type sub-panel, side panels and blend fields in
 * that order. Radio-button and combo-box edits are not applied directly. They are wrapped in
 * closures and passed to ProgramUndoRedoAspect, so each user edit becomes one compound program
 * change.
 */
package com.ur.program.optimove;

import com.ur.i18n.CommandNamesResource;
import com.ur.lang.DecimalFormatFactory;
import com.ur.lang.naming.NamingService;
import com.ur.polyscope.program.nodes.ProgramNodeCardContribution;
import com.ur.polyscope.program.nodes.move.PositionNodeType;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.program.internal.TextResource;
import com.ur.program.waypoint.infrastructure.PositionTypeCellRenderer;
import com.ur.program.waypoint.infrastructure.PositionTypeModel;
import com.ur.program.waypoint.infrastructure.WaypointFixedTypePanel;
import com.ur.program.waypoint.infrastructure.WaypointRelativeTypePanel;
import com.ur.program.waypoint.infrastructure.WaypointVariableTypePanel;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.card.CardLayoutUtil;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;
import com.ur.util.logging.LogTime;
import com.ur.util.swing.HTML;

import gui.commandpanels.WaypointCard;
import gui.program.MotionDefiningNode.MotionType;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.PositionNode;
import gui.program.position.WaypointNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Set;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_2_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_4_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_7_ROWS;
import static com.ur.swing.g5.G5LookAndFeel.BETWEEN_CARD_COLOR;
import static gui.program.MotionDefiningNode.MotionType.PROCESS_MOVE;

public class MeasuredWaypointCard extends WaypointCard {

    /**
     * Public component name for the blend radius field, made unique by the class's simple name
     * ("blendRadius.MeasuredWaypointCard").
     */
    public static final String BLEND_RADIUS = "blendRadius." + MeasuredWaypointCard.class.getSimpleName();
    private static final String WAYPOINT_CARD = "WaypointCard";
    private static final String WAYPOINT_HEADER = "Waypoint_header";
    private static final String VARIABLE_HEADER = "VARIABLE_HEADER";

    private final NamingService namingService;
    private final AggregateParametersPanel aggregator;
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
    /**
     * Maps the node's position type to the handler that selects the combo item and sub-panel;
     * updatePositionType looks types up here, so a type without an entry would make get return
     * null and run() throw.
     */
    private final EnumMap<PositionNodeType, Runnable> positionNodeTypeToAction;
    private NumberField blendRadiusField;
    private JRadioButton stopRadioButton;
    private JRadioButton blendRadioButton;
    private JComboBox<PositionNodeType> waypointTypeComboBox;
    private ParameterSelector parameterSelector;
    private final FlippablePanel waypointTypePanel;
    private JPanel headerPanel;
    /**
     * Guards updateCard so only one deferred refresh is queued at a time; it is reset inside the
     * queued task.
     */
    private boolean needToUpdate = true;

    // Join point descriptions for the undo/redo aspect around the annotated methods.
    private static JoinPoint.StaticPart updateStopPointChoiceJoinPoint;
    private static JoinPoint.StaticPart waypointTypeChangeJoinPoint;

    static {
        // Fills the static join point parts before any instance exists, since
        // updateStopPointChoice and waypointTypeComboBoxActionPerformed pass them to
        // Factory.makeJP.
        initJoinPoints();
    }

    @Inject
    MeasuredWaypointCard(NamingService namingService, ViewContext viewContext,
                         WaypointNodeValidationStrategyProvider validationStrategyProvider,
                         AggregateParametersPanel aggregator,
                         WaypointFixedTypePanel fixedTypePanel,
                         WaypointRelativeTypePanel relativeTypePanel,
                         WaypointVariableTypePanel variableTypePanel,
                         Set<ProgramNodeCardContribution> programNodeCardContributions) {
        super(viewContext, programNodeCardContributions);
        this.namingService = namingService;
        this.aggregator = aggregator;
        this.validationStrategyProvider = validationStrategyProvider;
        // Created before initComponents because the form layout places this panel; its cards are
        // added only afterwards.
        this.waypointTypePanel = new FlippablePanel();

        initComponents();
        assignHelpIds();

        // Built after initComponents, which is fine because no refresh can run until updateCard is
        // called on a constructed card.
        positionNodeTypeToAction = new EnumMap<>(PositionNodeType.class);
        positionNodeTypeToAction.put(PositionNodeType.UNDEFINED, this::handleUndefinedOrFixed);
        positionNodeTypeToAction.put(PositionNodeType.FIXED, this::handleUndefinedOrFixed);
        positionNodeTypeToAction.put(PositionNodeType.RELATIVE, this::handleRelative);
        positionNodeTypeToAction.put(PositionNodeType.VARIABLE, this::handleVariable);

        // switchTo later picks among these cards by class, so each sub-panel class must be
        // registered here.
        waypointTypePanel.addCardPanel(fixedTypePanel);
        waypointTypePanel.addCardPanel(variableTypePanel);
        waypointTypePanel.addCardPanel(relativeTypePanel);
        waypointTypePanel.setCardParent(this);
        waypointTypeComboBox.setName(SELECT_WAYPOINT_TYPE);
        setName(WAYPOINT_CARD);
    }

    private void assignHelpIds() {
        viewContext.getHelpIdAssigner().assignHelpId(this, "gui:command_waypoint");
    }

    /**
     * Binds the current node to the sub-panels at once, then defers the heavier refresh to the
     * event thread. Calls made before that refresh runs collapse into one, because needToUpdate
     * stays false until the queued task finishes, whether it ends normally or throws. A node
     * without a motion-defining node gets no refresh. Exceptions are printed and swallowed, so a
     * failing refresh does not reach the caller.
     */
    protected void updateCard() {
        try {
            parameterSelector.setPositionNode((PositionNode) getNode());
            aggregator.setPositionNode((WaypointNode) getNode());
            if (((WaypointNode) getNode()).getMotionDefiningNode() == null) {
                return;
            }
            // Example: three calls in a row before the event thread runs queue one task; the
            // second and third see needToUpdate false and only rebind the sub-panels.
            if (needToUpdate) {
                needToUpdate = false;
                SwingUtilities.invokeLater(() -> {
                    try {
                        updateLater();
                    } finally {
                        needToUpdate = true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateLater() {
        LogTime.startLog("update_waypoint_card");
        WaypointNode node = (WaypointNode) getNode();
        // The type can be changed only while at most one named entity uses the node's name, or
        // when the node is already VARIABLE. For example, two entities named "P1" disable the
        // combo unless P1 is variable.
        waypointTypeComboBox.setEnabled(
                namingService.getEntitiesWithName(node.getName()).size() <= 1 ||
                        node.getPositionNodeType() == PositionNodeType.VARIABLE);
        // Must precede enter so the card entered is the one updatePositionType just switched to.
        updatePositionType();
        waypointTypePanel.getCurrentCard().enter(node);
        aggregator.updateCard();
        parameterSelector.updateCard();
        updateBlendFields();
        LogTime.stopLog("update_waypoint_card");
    }

    @Override
    public Object exit() {
        // Leaves the active type sub-panel before the base class exit so that sub-panel is
        // notified the card is closing.
        waypointTypePanel.exitActiveChild();
        return super.exit();
    }

    private void updatePositionType() {
        WaypointNode node = (WaypointNode) getNode();
        PositionNodeType type = node.getPositionNodeType();

        // Exits the previous sub-panel before the handler switches, so a sub-panel is never left
        // entered while another is shown.
        waypointTypePanel.exitActiveChild();
        CardLayoutUtil.flipToCard(headerPanel, type == PositionNodeType.VARIABLE ? VARIABLE_HEADER : WAYPOINT_HEADER);
        positionNodeTypeToAction.get(type).run();
    }

    /**
     * UNDEFINED and FIXED share the fixed sub-panel, but the combo shows the node's own type so
     * UNDEFINED stays visible as such. Selecting an item can fire the combo's action listener; the
     * body's equality check keeps that from writing the same type back.
     */
    private void handleUndefinedOrFixed() {
        waypointTypeComboBox.setSelectedItem(((WaypointNode) getNode()).getPositionNodeType());
        waypointTypePanel.switchTo(WaypointFixedTypePanel.class, getNode());
    }

    private void handleRelative() {
        waypointTypeComboBox.setSelectedItem(PositionNodeType.RELATIVE);
        waypointTypePanel.switchTo(WaypointRelativeTypePanel.class, getNode());
    }

    private void handleVariable() {
        waypointTypeComboBox.setSelectedItem(PositionNodeType.VARIABLE);
        waypointTypePanel.switchTo(WaypointVariableTypePanel.class, getNode());
    }

    /**
     * Reads the node's shared-blend flag to pick the radio button, shows the stored radius
     * converted from meters, enables the field only for blending, and relabels the stop option for
     * process moves. It relies on a motion-defining node being present, which updateCard checks
     * before queuing the refresh.
     */
    private void updateBlendFields() {
        WaypointNode node = (WaypointNode) getNode();
        TextResource resource = viewContext.getTextResource(TextResource.class);

        blendRadiusField.setErrorValidationStrategy(validationStrategyProvider.getBlendRadiusValidator(node));
        stopRadioButton.setSelected(node.isUseSharedBlendParameter());
        blendRadioButton.setSelected(!node.isUseSharedBlendParameter());

        blendRadiusField.setText(Units.convert_from_m(node.getBlendRadius()));
        blendRadiusField.setEnabled(blendRadioButton.isSelected());

        MotionType motionType = node.getMotionDefiningNode().getMotionType();
        if (motionType != PROCESS_MOVE) {
            stopRadioButton.setText(resource.stopAtThisPoint());
        } else {
            stopRadioButton.setText(resource.useSharedProcessBlendRadius());
        }
        UpdateExecutionFlowComponent.updateExecutionFlow(node);
    }

    @CompoundProgramChange
    private void updateStopPointChoice() {
        // Describes this execution for the aspect; the closure carries the card and join point so
        // the aspect can run the body inside its compound change.
        JoinPoint joinPoint = Factory.makeJP(updateStopPointChoiceJoinPoint, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[]{this, joinPoint};
        aspect.aroundAnnotatedMethod(new UpdateStopPointChoiceClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Runs inside the undo/redo aspect as one compound program change.
    static final void updateStopPointChoiceBody(MeasuredWaypointCard card, JoinPoint joinPoint) {
        WaypointNode node = (WaypointNode) card.getNode();

        if (card.stopRadioButton.isSelected()) {
            node.setStopPoint(true);
            node.setUseSharedBlendParameter(true);
        }

        if (card.blendRadioButton.isSelected()) {
            node.setStopPoint(false);
            node.setUseSharedBlendParameter(false);
        }

        card.updateBlendFields();
    }

    private void initComponents() {
        TextResource resource = viewContext.getTextResource(TextResource.class);

        WidgetFactory factory = viewContext.createWidgetFactory();
        ButtonGroup stopOrBlendButtonGroup = new ButtonGroup();

        // Edits to the field are handed to parseBlendValue with the field itself. The field
        // accepts positive numbers only and uses the '#.#' pattern, so at most one fractional
        // digit is shown.
        blendRadiusField = factory.createNumberField(e -> parseBlendValue(blendRadiusField));
        blendRadiusField.setUnit(Units.getText().unitMm());
        blendRadiusField.setMode(Mode.PositiveNumbers);
        blendRadiusField.setName(BLEND_RADIUS);
        blendRadiusField.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("#.#"));

        // Setting the maximum to the preferred size keeps the field at 100 by 30 in layouts that
        // honour maximum sizes.
        blendRadiusField.setPreferredSize(new Dimension(100, 30));
        blendRadiusField.setMaximumSize(blendRadiusField.getPreferredSize());

        stopRadioButton = new JRadioButton(resource.stopAtThisPoint());
        blendRadioButton = new JRadioButton(resource.blendWithRadius());

        waypointTypeComboBox = factory.createComboBox();
        waypointTypeComboBox.setRenderer(new PositionTypeCellRenderer(resource));
        waypointTypeComboBox.setModel(new PositionTypeModel());
        // Combo changes go through waypointTypeComboBoxActionPerformed, so a user's type change is
        // recorded for undo.
        waypointTypeComboBox.addActionListener(evt -> waypointTypeComboBoxActionPerformed());

        // The selector calls back into updateCard, so a parameter change rebinds the panels and
        // queues one refresh.
        parameterSelector = new ParameterSelector(viewContext, this::updateCard);

        // headerPanel must exist before the main form below places it.
        initHeaderPanel();

        JPanel blendNumberField = viewContext.createFormBuilder()
                .component(blendRadiusField).end()
                .getPanel();
        blendNumberField.setBorder(BorderFactory.createEmptyBorder(0, 7, 0, 5));

        // Rows: header and type combo; the type sub-panel across 7 columns and 10 rows; a
        // separator; stop button beside the parameter selector; blend button beside the aggregator
        // spanning 7 rows; the indented radius field; then the first contribution.
        JPanel mainPanel = viewContext.createFormBuilder()
                .component(headerPanel, SPAN_4_COLUMNS)
                .spacer()
                .component(waypointTypeComboBox, SPAN_2_COLUMNS)
                .end()
                .component(waypointTypePanel, SPAN_7_COLUMNS, SPAN_10_ROWS)
                .end(11)
                .component(getVerticallyCenterSeparator(factory), SPAN_7_COLUMNS)

                .end()
                .component(stopRadioButton, SPAN_3_COLUMNS)
                .spacer()
                .component(parameterSelector, SPAN_3_COLUMNS)
                .end()
                .component(blendRadioButton, SPAN_3_COLUMNS)
                .spacer()
                .component(aggregator, SPAN_3_COLUMNS, SPAN_7_ROWS)
                .end()
                .component(blendNumberField, INDENT, SPAN_2_COLUMNS, SPAN_2_ROWS)
                .end(7)
                .component(getContribution(0), SPAN_4_COLUMNS)
                .end()
                .getPanel();

        // Grouping makes the two buttons mutually exclusive; both share one listener because the
        // body reads which one is selected.
        stopOrBlendButtonGroup.add(stopRadioButton);
        stopRadioButton.addActionListener(evt -> updateStopPointChoice());

        stopOrBlendButtonGroup.add(blendRadioButton);
        blendRadioButton.addActionListener(evt -> updateStopPointChoice());

        setLayout(new BorderLayout(0, 0));
        add(mainPanel, BorderLayout.CENTER);
    }

    // Should always stretch along 7 columns.
    private JComponent getVerticallyCenterSeparator(WidgetFactory factory) {
        JPanel result = viewContext.createFormBuilder()
                .component(factory.createSeparator(BETWEEN_CARD_COLOR), SPAN_7_COLUMNS)
                .end()
                .getPanel();
        result.setBorder(BorderFactory.createEmptyBorder(10, -5, 0, 0));
        return result;
    }

    /**
     * Sorts a fresh array on each call and returns the contribution at that rank. An index beyond
     * the set size yields an empty placeholder panel instead of throwing, so an empty set gives a
     * blank row.
     */
    private JComponent getContribution(int index) {
        if (index >= programNodeCardContributions.size()) {
            return new JPanel();
        }
        ProgramNodeCardContribution[] contributions =
                programNodeCardContributions.toArray(new ProgramNodeCardContribution[programNodeCardContributions.size()]);
        // Highest priority first.
        Arrays.sort(contributions, (a, b) -> a.getPriority() < b.getPriority() ? 1
                : (a.getPriority() > b.getPriority() ? -1 : 0));
        return contributions[index].getContribution();
    }

    /**
     * Builds two header cards showing the same Waypoint text, a header label and an HTML h1 label.
     * updatePositionType shows the second for variable waypoints; the first is shown initially.
     */
    private void initHeaderPanel() {
        JPanel waypointHeader = viewContext.createFormBuilder()
                .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Waypoint(),
                        SPAN_4_COLUMNS)
                .getRow();
        JPanel variableHeader = viewContext.createFormBuilder()
                .label(HTML.html(HTML.h1(viewContext.getTextResource(CommandNamesResource.class)
                                .Waypoint())),
                        SPAN_4_COLUMNS)
                .getRow();
        headerPanel = new JPanel(new CardLayout());
        headerPanel.add(waypointHeader, WAYPOINT_HEADER);
        headerPanel.add(variableHeader, VARIABLE_HEADER);
        CardLayoutUtil.flipToCard(headerPanel, WAYPOINT_HEADER);
    }

    @CompoundProgramChange
    private void waypointTypeComboBoxActionPerformed() {
        // Same pattern as updateStopPointChoice: the body runs through the aspect as one undoable
        // compound change.
        JoinPoint joinPoint = Factory.makeJP(waypointTypeChangeJoinPoint, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        Object[] state = new Object[]{this, joinPoint};
        aspect.aroundAnnotatedMethod(new WaypointTypeComboBoxActionPerformedClosure(state).linkClosureAndJoinPoint(69648));
    }

    // Runs inside the undo/redo aspect as one compound program change.
    static final void waypointTypeComboBoxActionPerformedBody(MeasuredWaypointCard card, JoinPoint joinPoint) {
        // Writes the type only when it differs, so programmatic selections in the handlers that
        // match the node do not record a change.
        final PositionNodeType type = (PositionNodeType) card.waypointTypeComboBox.getSelectedItem();
        if (type != ((WaypointNode) card.getNode()).getPositionNodeType()) {
            ((WaypointNode) card.getNode()).setPositionNodeType(type);
        }
    }

    private static void initJoinPoints() {
        // Builds method-execution descriptions of the two private void, argument-free methods for
        // the undo/redo aspect.
        Factory factory = new Factory("MeasuredWaypointCard.java", MeasuredWaypointCard.class);
        updateStopPointChoiceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateStopPointChoice", "com.ur.program.optimove.MeasuredWaypointCard", "",
                        "", "", "void"), 199);
        waypointTypeChangeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "waypointTypeComboBoxActionPerformed",
                        "com.ur.program.optimove.MeasuredWaypointCard", "", "", "", "void"), 297);
    }

    /**
     * Adapts the undo/redo aspect's callback to updateStopPointChoiceBody. run ignores its
     * argument and uses the card and join point captured at construction, returning null because
     * the method is void.
     */
    private static class UpdateStopPointChoiceClosure extends AroundClosure {
        public UpdateStopPointChoiceClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            MeasuredWaypointCard.updateStopPointChoiceBody((MeasuredWaypointCard) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

    /**
     * Same adapter for the combo-box body, taking its card and join point from the captured state.
     */
    private static class WaypointTypeComboBoxActionPerformedClosure extends AroundClosure {
        public WaypointTypeComboBoxActionPerformedClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            Object[] state = super.state;
            MeasuredWaypointCard.waypointTypeComboBoxActionPerformedBody((MeasuredWaypointCard) state[0], (JoinPoint) state[1]);
            return null;
        }
    }

}
