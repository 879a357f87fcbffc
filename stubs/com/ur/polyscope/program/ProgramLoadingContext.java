// Stand-in for the host program's ProgramLoadingContext.
package com.ur.polyscope.program;

public class ProgramLoadingContext {
}
