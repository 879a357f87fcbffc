// Stand-in for the host program's ProgramUndoRedoAspect.
package com.ur.polyscope.program.undoredo;

import gui.program.ProgramUndoRedoService;

import javax.inject.Inject;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Runs each method marked {@link CompoundProgramChange} (its AspectJ closure) as one undoable
 * change of the program. Without an undo service (no injector) it only proceeds.
 */
public class ProgramUndoRedoAspect {

	private static final ProgramUndoRedoAspect ASPECT = new ProgramUndoRedoAspect();

	@Inject
	private static ProgramUndoRedoService undoRedoService;

	public static ProgramUndoRedoAspect aspectOf() {
		return ASPECT;
	}

	public Object aroundAnnotatedMethod(ProceedingJoinPoint joinPoint) {
		ProgramUndoRedoService service = undoRedoService;
		if (service == null) {
			return proceed(joinPoint);
		}
		service.beginChange();
		try {
			return proceed(joinPoint);
		} finally {
			service.endChange();
		}
	}

	private static Object proceed(ProceedingJoinPoint joinPoint) {
		try {
			return joinPoint.proceed();
		} catch (RuntimeException | Error e) {
			throw e;
		} catch (Throwable t) {
			throw new IllegalStateException(t);
		}
	}
}
