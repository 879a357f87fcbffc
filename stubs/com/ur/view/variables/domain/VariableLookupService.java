// Stand-in for the host program's VariableLookupService.
package com.ur.view.variables.domain;

import com.ur.view.variables.core.Variable;
import com.ur.view.variables.core.VariableSet;

import gui.installation.services.ProgramLookupService;
import gui.program.TimerNode;

import java.util.Enumeration;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.tree.TreeNode;

/** The installation's variables, kept here, and those of the loaded program, read from its nodes. */
@Singleton
public class VariableLookupService {

	private final ProgramLookupService programLookupService;
	private final VariableSet installationVariables = new VariableSet();

	@Inject
	public VariableLookupService(ProgramLookupService programLookupService) {
		this.programLookupService = programLookupService;
	}

	public VariableSet getAllInstallationVariables() {
		return installationVariables;
	}

	/** The program's timers, then the installation's variables. */
	public VariableSet getAllProgramAndInstallationVariables() {
		VariableSet all = new VariableSet();
		Enumeration<TreeNode> nodes = programLookupService.getProgramRootNode().depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			TreeNode each = nodes.nextElement();
			if (each instanceof TimerNode) {
				all.add(((TimerNode) each).getVariable());
			}
		}
		for (Variable each : installationVariables) {
			all.add(each);
		}
		return all;
	}
}
