// Stand-in for the host program's ProgramRootNodePersistence.
package com.ur.view.polyscope.persistence.program;

public class ProgramRootNodePersistence {
}
