// Stand-in for the host program's ProgramTreeNodeRenderer.
package com.ur.polyscope.program.commandview;

public interface ProgramTreeNodeRenderer {
}
