// Stand-in for the host program's ProgramNodeCardContribution.
package com.ur.polyscope.program.nodes;

import javax.swing.JComponent;

/** A part that another component adds to a program node's card. */
public interface ProgramNodeCardContribution {

	/** Higher priorities are shown first. */
	int getPriority();

	JComponent getContribution();
}
