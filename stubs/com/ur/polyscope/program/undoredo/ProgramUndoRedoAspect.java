// Stand-in for the host program's ProgramUndoRedoAspect.
package com.ur.polyscope.program.undoredo;

public class ProgramUndoRedoAspect {
}
