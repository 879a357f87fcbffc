// Stand-in for the host program's ShutdownVeto: asked before the host shuts down.
package com.ur.polyscope.system;

public interface ShutdownVeto {

	/** True to keep the host running. */
	boolean vetoShutdown();
}
