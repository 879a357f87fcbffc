// Stand-in for the host program's ProgramStateHolder.
package com.ur.polyscope.program;

public class ProgramStateHolder {
}
