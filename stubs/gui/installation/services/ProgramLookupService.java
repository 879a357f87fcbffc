// Stand-in for the host program's ProgramLookupService.
package gui.installation.services;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.program.nodes.ProgramSelectionModel;

import gui.polyscope.DashBoard;
import gui.program.ProgramRootNode;

import javax.inject.Singleton;

/** Looks up the loaded program, which DashBoard holds, and its selected node. */
@Singleton
public class ProgramLookupService {

	public ProgramRootNode getProgramRootNode() {
		return DashBoard.getProgram();
	}

	public AbstractProgramNode getSelectedNode() {
		return getProgramRootNode().getComponent(ProgramSelectionModel.class).getSelected();
	}
}
