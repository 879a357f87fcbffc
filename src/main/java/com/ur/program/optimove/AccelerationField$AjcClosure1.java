package com.ur.program.optimove;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccelerationField$AjcClosure1 extends AroundClosure {
   public AccelerationField$AjcClosure1(Object[] args) {
      super(args);
   }

   /**
    * Unpacks state as the field first and then the join point, and always returns null.
    */
   public Object run(Object[] args) {
      Object[] state = this.state;
      AccelerationField.accelerationFieldActionPerformed_aroundBody0((AccelerationField)state[0], (JoinPoint)state[1]);
      return null;
   }
}
