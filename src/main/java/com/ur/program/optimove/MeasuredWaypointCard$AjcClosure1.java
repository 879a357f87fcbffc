package com.ur.program.optimove;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the card and join point so the undo/redo aspect can run updateStopPointChoiceBody when
 * it proceeds.
 */
public class MeasuredWaypointCard$AjcClosure1 extends AroundClosure {
  public MeasuredWaypointCard$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    MeasuredWaypointCard.updateStopPointChoiceBody((MeasuredWaypointCard) state[0], (JoinPoint) state[1]);
    return null;
  }
}
