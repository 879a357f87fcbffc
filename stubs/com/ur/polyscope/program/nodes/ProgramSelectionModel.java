// Stand-in for the host program's ProgramSelectionModel.
package com.ur.polyscope.program.nodes;

public class ProgramSelectionModel {
}
