// Stand-in for the host program's ProgramModeHolder.
package com.ur.polyscope.program;

public class ProgramModeHolder {
}
