/*
 * Edits the speed of an OptiMove node through one number field and its label, switching both
 * between tool (Cartesian) and joint units. The owner must call setOptiMoveNode before updateField
 * or any user entry, since both read the node. updateField picks the unit and validator from the
 * node's motion type, then refreshes the shown value through SpeedFieldParser.update. A committed
 * entry goes through the undo/redo aspect, whose closure hands the field and node to
 * SpeedFieldParser.parse.
 */
package com.ur.program.optimove;

import com.ur.lang.DecimalFormatFactory;
import com.ur.polyscope.program.undoredo.CompoundProgramChange;
import com.ur.polyscope.program.undoredo.ProgramUndoRedoAspect;
import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.number.Mode;
import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.commandpanels.SpeedFieldParser;
import gui.commandpanels.WaypointCard;
import gui.program.OptiMoveNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import java.awt.Dimension;

import javax.swing.JLabel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class SpeedField {
    //DI
    private final TextResource textResource;
    private final WaypointNodeValidationStrategyProvider validationStrategyProvider;

    // Widgets
    public final NumberField speed;
    public final JLabel label;

    //Local
    private OptiMoveNode optiMoveNode;

    // Static join point of speedFieldActionPerformed, handed to the undo/redo aspect
    private static JoinPoint.StaticPart actionJoinPointPart;

    static {
        // Runs once at class load, so the static join point part exists before any instance can
        // fire an action.
        initJoinPoints();
    }

    SpeedField(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
        this.validationStrategyProvider = validationStrategyProvider;
        this.textResource = viewContext.getTextResource(TextResource.class);

        // The joint-speed text set here is replaced straight away by setCartesianSpeed at the end
        // of the constructor.
        label = viewContext.createWidgetFactory().createLabel(viewContext.getTextResource(TextResource.class).jointSpeed());

        // The listener is the only path from a committed entry to the node, and it routes through
        // the undo/redo aspect instead of parsing directly.
        speed = viewContext.createWidgetFactory().createNumberField(actionEvent -> speedFieldActionPerformed());
        initSpeed(speed);

        // Starts in Cartesian mode before any node is known, so a new field shows tool speed in
        // mm/s until updateField runs.
        setCartesianSpeed();
    }

    /**
     * Configure the unit number input control
     */
    private void initSpeed(NumberField speed) {
        speed.setName(WaypointCard.SPEED_FIELD);
        speed.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));
        // Default shown only until a node is attached and updateField overwrites it through
        // SpeedFieldParser.update.
        speed.setText("50.0");

        speed.setUnitWidth(55);
        speed.setMode(Mode.PositiveNumbers);
        speed.setPreferredSize(new Dimension(168, 30));
        // Capping the maximum at the preferred size keeps layouts from stretching the field.
        speed.setMaximumSize(speed.getPreferredSize());
    }

    public void updateField(){
        // Throws NullPointerException if setOptiMoveNode was never called. Unit and validator are
        // switched before the parser update, so the refreshed value appears under the matching
        // unit.
        if(optiMoveNode.isCartesianMotion()){
            setCartesianSpeed();
        }else{
            setJointSpeed();
        }
        SpeedFieldParser.update(speed, optiMoveNode);
    }

    private void setJointSpeed() {
        label.setText(textResource.jointSpeed());
        speed.setUnit(Units.getText().unitDegS());
        // Joint mode labels entries in deg/s and checks them against the joint speed limit.
        speed.setErrorValidationStrategy(validationStrategyProvider.getJointSpeedLimitValidator());
    }

    /**
     * @param optiMoveNode the node whose speed this field edits
     */
    public void setOptiMoveNode(OptiMoveNode optiMoveNode) {
        this.optiMoveNode = optiMoveNode;
    }

    public void setEnabled(boolean selected) {
        // Only the number field is toggled; the label stays enabled.
        speed.setEnabled(selected);
    }

    private void setCartesianSpeed() {
        label.setText(textResource.toolSpeed());
        speed.setUnit(Units.getText().unitMmS());
        speed.setErrorValidationStrategy(validationStrategyProvider.getCartesianJointSpeedLimitValidator());
    }

    @CompoundProgramChange
    private void speedFieldActionPerformed() {
        // This object is both the executing object and the target recorded in the join point.
        JoinPoint joinPoint = Factory.makeJP(actionJoinPointPart, this, this);
        ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
        // The closure depends on this layout: index 0 holds this field, index 1 the join point.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = joinPoint;
        // 69648: closure/join point linking flags
        aspect.aroundAnnotatedMethod(new SpeedFieldActionPerformedClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs only when the aspect invokes the closure; it writes the field's entry into the attached
     * node, and the join point argument is unused.
     */
    static final void speedFieldActionPerformedBody(SpeedField field, JoinPoint joinPoint) {
        SpeedFieldParser.parse(field.speed, field.optiMoveNode);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SpeedField.java", SpeedField.class);
        // Describes the execution of speedFieldActionPerformed so the aspect can identify the
        // intercepted method.
        actionJoinPointPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "speedFieldActionPerformed", "com.ur.program.optimove.SpeedField", "", "",
                "", "void"), 75);
    }

    /**
     * Carries the field and join point in its state array and calls the body when the aspect
     * proceeds.
     */
    private static class SpeedFieldActionPerformedClosure extends AroundClosure {
        public SpeedFieldActionPerformedClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            // Uses the state captured at construction and ignores the args passed to run.
            Object[] state = this.state;
            SpeedField.speedFieldActionPerformedBody((SpeedField)state[0], (JoinPoint)state[1]);
            return null;
        }
    }
}
