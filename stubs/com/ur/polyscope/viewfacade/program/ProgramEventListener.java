// Stand-in for the host program's ProgramEventListener.
package com.ur.polyscope.viewfacade.program;

public class ProgramEventListener {
}
