package com.ur.program.optimove;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SpeedField$AjcClosure1 extends AroundClosure {
    public SpeedField$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and replays the stored field and join point; returns null because the body is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        SpeedField.speedFieldActionPerformedBody((SpeedField)state[0], (JoinPoint)state[1]);
        return null;
    }
}
