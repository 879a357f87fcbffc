package com.ur.program.optimove;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeFieldPanel$AjcClosure1 extends AroundClosure {
    public TimeFieldPanel$AjcClosure1(Object[] args) {
        super(args);
    }

    /**
     * Ignores args and replays the stored panel and join point; returns null because the body is
     * void.
     */
    public Object run(Object[] args) {
        Object[] state = (Object[])this.state;
        TimeFieldPanel.parseTimeValueBody((TimeFieldPanel)state[0], (JoinPoint)state[1]);
        return null;
    }
}
