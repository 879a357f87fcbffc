// Stand-in for the host program's CompoundProgramChange.
package com.ur.polyscope.program.undoredo;

public @interface CompoundProgramChange {
}
