package com.ur.program.optimove;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the card and join point so the undo/redo aspect can run
 * waypointTypeComboBoxActionPerformedBody when it proceeds.
 */
public class MeasuredWaypointCard$AjcClosure3 extends AroundClosure {
  public MeasuredWaypointCard$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    MeasuredWaypointCard.waypointTypeComboBoxActionPerformedBody((MeasuredWaypointCard) state[0], (JoinPoint) state[1]);
    return null;
  }
}
