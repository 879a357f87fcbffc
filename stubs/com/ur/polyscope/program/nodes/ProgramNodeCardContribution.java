// Stand-in for the host program's ProgramNodeCardContribution.
package com.ur.polyscope.program.nodes;

public class ProgramNodeCardContribution {
}
