/*
 * Shows an editable acceleration value for an OptiMove node, with a label and a number field.
 * updateField sets the label, unit and validator for either tool (Cartesian) or joint motion, then
 * loads the node's value into the field through AccelerationFieldParser.update. When the user acts
 * on the field, the text is parsed back into the node inside an around advice of
 * ProgramUndoRedoAspect. setOptiMoveNode must be called before updateField or any field action,
 * because both dereference the node.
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
import com.ur.swing.validation.ValidationStrategy;

import gui.commandpanels.AccelerationFieldParser;
import gui.commandpanels.WaypointCard;
import gui.program.OptiMoveNode;
import gui.program.validation.WaypointNodeValidationStrategyProvider;

import javax.swing.JLabel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class AccelerationField {
   private final WaypointNodeValidationStrategyProvider validationStrategyProvider;
   private final TextResource textResource;
   public final NumberField acceleration;
   public final JLabel label;
   private OptiMoveNode optiMoveNode;
   /**
    * Static join point for accelerationFieldActionPerformed, built once by initJoinPoints and
    * reused for every action.
    */
   private static JoinPoint.StaticPart actionJoinPointPart;

   static {
      initJoinPoints();
   }

   AccelerationField(ViewContext viewContext, WaypointNodeValidationStrategyProvider validationStrategyProvider) {
      this.validationStrategyProvider = validationStrategyProvider;
      this.textResource = viewContext.getTextResource(TextResource.class);
      // Each action event on the field goes through accelerationFieldActionPerformed, so every
      // edit reaches the undo/redo aspect.
      this.acceleration = viewContext.createWidgetFactory().createNumberField(((actionEvent) -> {
         this.accelerationFieldActionPerformed();
      }));
      this.label = viewContext.createWidgetFactory().createLabel(viewContext.getTextResource(TextResource.class).jointAcceleration());
      this.initializeAcceleration(this.acceleration);
   }

   private void initializeAcceleration(NumberField acceleration) {
      acceleration.setName(WaypointCard.ACCELERATION_FIELD);
      // Half-even rounding to one decimal, so 250.25 is shown as 250.2.
      acceleration.setFormat(DecimalFormatFactory.createHalfEvenDecimalFormat("###.#"));
      // Starting text, shown until updateField loads a value from the node.
      acceleration.setText("500.0");
      acceleration.setUnitWidth(55);
      // Limits input to positive numbers.
      acceleration.setMode(Mode.PositiveNumbers);
   }

   /**
    * The two setters test opposite branches of isCartesianMotion, so exactly one of them changes
    * the label, unit and validator. The parser update runs after them, once the unit is set.
    */
   public void updateField() {
      this.setCartesianAcceleration();
      this.setJointAcceleration();
      AccelerationFieldParser.update(this.acceleration, this.optiMoveNode);
   }

   private void setJointAcceleration() {
      if (!this.optiMoveNode.isCartesianMotion()) {
         this.label.setText(this.textResource.jointAcceleration());
         // Joint motion uses degrees per second squared with the joint acceleration limit
         // validator.
         this.acceleration.setUnit(Units.getText().unitDegS2());
         this.acceleration.setErrorValidationStrategy(new ValidationStrategy[]{this.validationStrategyProvider.getJointAccelerationLimitValidator()});
      }

   }

   private void setCartesianAcceleration() {
      if (this.optiMoveNode.isCartesianMotion()) {
         this.label.setText(this.textResource.toolAcceleration());
         // Tool motion uses millimetres per second squared with the Cartesian acceleration limit
         // validator.
         this.acceleration.setUnit(Units.getText().unitMmS2());
         this.acceleration.setErrorValidationStrategy(new ValidationStrategy[]{this.validationStrategyProvider.getCartesianJointAccelerationLimitValidator()});
      }

   }

   public void setEnabled(boolean b) {
      this.acceleration.setEnabled(b);
   }

   public void setOptiMoveNode(OptiMoveNode optiMoveNode) {
      this.optiMoveNode = optiMoveNode;
   }

   // Runs the parse through the undo/redo aspect so it is recorded as one compound change.
   @CompoundProgramChange
   private void accelerationFieldActionPerformed() {
      // Pairs the static join point with this instance, as both the this and target object.
      JoinPoint point = Factory.makeJP(actionJoinPointPart, this, this);
      ProgramUndoRedoAspect aspect = ProgramUndoRedoAspect.aspectOf();
      // The closure carries this field and the join point as state, in the order that run unpacks
      // them.
      Object[] state = new Object[]{this, point};
      aspect.aroundAnnotatedMethod(new AccelerationFieldActionPerformedClosure(state).linkClosureAndJoinPoint(69648));
   }

   /**
    * Body of the action: parses the field text into the current node. The aspect reaches it only
    * through the closure's run.
    */
   static final void accelerationFieldActionPerformedBody(AccelerationField field, JoinPoint point) {
      AccelerationFieldParser.parse(field.acceleration, field.optiMoveNode);
   }

   private static void initJoinPoints() {
      Factory factory = new Factory("AccelerationField.java", AccelerationField.class);
      actionJoinPointPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "accelerationFieldActionPerformed", "com.ur.program.optimove.AccelerationField", "", "", "", "void"), 74);
   }

   /**
    * Lets the aspect run the action body; run ignores its argument and uses the state array given
    * at construction.
    */
   private static class AccelerationFieldActionPerformedClosure extends AroundClosure {
      public AccelerationFieldActionPerformedClosure(Object[] args) {
         super(args);
      }

      public Object run(Object[] args) {
         Object[] state = this.state;
         AccelerationField.accelerationFieldActionPerformedBody((AccelerationField)state[0], (JoinPoint)state[1]);
         return null;
      }
   }
}
