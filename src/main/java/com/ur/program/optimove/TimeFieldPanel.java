/*
 * Shows and edits, in seconds, the time of a position node's next motion through one labelled
 * number field on this panel. setPositionNode must be called before updatePanel or any user entry,
 * since both dereference the node. updatePanel copies the node's time into the field. A committed
 * entry goes through the undo/redo aspect, whose closure writes the field's Time value back to the
 * node and then refreshes the execution flow. Validation and its restriction text are set once, in
 * the constructor.
 */
package com.ur.program.optimove;

import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.polyscope.valueobjects.Time;
import com.ur.polyscope.valueobjects.converters.UnitsValueConverterFactory;
import com.ur.program.internal.TextResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.commandpanels.WaypointCard;
import gui.program.UpdateExecutionFlowComponent;
import gui.program.position.PositionNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.Dimension;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class TimeFieldPanel extends JPanel {
    // non dependency injected dependents
    private PositionNode positionNode;

    // Widgets
    private final NumberField time;

    // Static join point of parseTimeValue, handed to the undo/redo aspect
    private static JoinPoint.StaticPart parseJoinPointPart;

    static {
        // Class-load initialization sets parseJoinPointPart before any instance can fire an
        // action.
        initJoinPoints();
    }

    @Inject public TimeFieldPanel(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
        // The field must exist before initComponents, which configures it and places it on this
        // panel.
        time = viewContext.createWidgetFactory().createNumberField(actionEvent -> parseTimeValue());
        initComponents(time, viewContext);
        configureTimeFieldValidation(viewContext, validationStrategyProvider);
    }

    @SuppressWarnings("MagicNumber") private void initComponents(NumberField time, ViewContext viewContext) {
        JLabel timeLabel = viewContext.createWidgetFactory().createLabel(viewContext.getTextResource(TextResource.class).TIME());

        // The converter is set before setValue(Time.ZERO), so the field holds Time objects, which
        // parseTimeValueBody casts back.
        time.setValueConverter(UnitsValueConverterFactory.getTimeConverter(true));
        time.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("0.0"));
        time.setName(WaypointCard.TIME_FIELD);
        time.setValue(Time.ZERO);
        time.setUnitWidth(55);
        time.setUnit(Units.getText().unitS());
        time.setMode(Mode.PositiveNumbers);
        time.setPreferredSize(new Dimension(168, 30));
        time.setMaximumSize(time.getPreferredSize());

        // One row on this panel: the label spans two columns and the field three.
        viewContext
                .createFormBuilder()
                .component(timeLabel, FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
                .component(this.time, FormBuilder.PanelConstraints.SPAN_3_COLUMNS).end()
                .setOnPanel(this);
        setBorder(BorderFactory.createEmptyBorder(4, -4, 0, -42));
    }

    public void setPositionNode(PositionNode positionNode) {
        this.positionNode = positionNode;
    }

    public void updatePanel() {
        // Throws NullPointerException if no node has been attached.
        time.setValue(positionNode.getNextMotionTime());
    }

    @SuppressWarnings("MagicNumber")
    private void configureTimeFieldValidation(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
        time.setErrorValidationStrategy(validationStrategyProvider.getTimeValidator());
        // The limit text states six hours, which TimeUnit converts to 21600 seconds.
        time.setRestrictionsText(viewContext.getTextResource(TextResource.class).maximumNumericValue(TimeUnit.HOURS.toSeconds(6), Units.getText().unitSeconds()));
    }

    @CompoundProgramChange
    private void parseTimeValue() {
        // This panel is both the executing object and the target recorded in the join point.
        JoinPoint joinPoint = Factory.makeJP(parseJoinPointPart, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        // The closure depends on this layout: index 0 holds this panel, index 1 the join point.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        // 69648: closure/join point linking flags
        aspect.aroundAnnotatedMethod(new ParseTimeValueClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs only when the aspect invokes the closure; the join point argument is unused.
     */
    static final void parseTimeValueBody(TimeFieldPanel panel, JoinPoint joinPoint) {
        // The cast relies on the Time converter installed in initComponents.
        Time timeValue = (Time) panel.time.getValue();
        panel.positionNode.setNextMotionTime(timeValue);
        // Called after the node is updated, so the execution flow is recalculated from the new
        // time.
        UpdateExecutionFlowComponent.updateExecutionFlow(panel.positionNode);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TimeFieldPanel.java", TimeFieldPanel.class);
        // Identifies the execution of parseTimeValue to the aspect.
        parseJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "parseTimeValue", "com.ur.program.optimove.TimeFieldPanel", "", "", "",
                "void"), 72);
    }

    /**
     * Calls parseTimeValueBody with the panel and join point captured in its state array.
     */
    private static class ParseTimeValueClosure extends AroundClosure {
        public ParseTimeValueClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            // Uses the state captured at construction and ignores the args passed to run.
            Object[] state = this.state;
            TimeFieldPanel.parseTimeValueBody((TimeFieldPanel)state[0], (JoinPoint)state[1]);
            return null;
        }
    }
}
