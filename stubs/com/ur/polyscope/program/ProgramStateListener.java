// Stand-in for the host program's ProgramStateListener.
package com.ur.polyscope.program;

public interface ProgramStateListener {
}
