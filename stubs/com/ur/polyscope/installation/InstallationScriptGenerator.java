// Stand-in for the host program's InstallationScriptGenerator.
package com.ur.polyscope.installation;

import com.ur.polyscope.scriptwriter.ScriptGenerator;

import javax.swing.tree.TreeNode;

/** The part of the installation's script that a node of the installation tree writes. */
public class InstallationScriptGenerator implements ScriptGenerator {

	private final TreeNode installationNode;
	private final ScriptError scriptError = new ScriptError();

	public InstallationScriptGenerator(TreeNode installationNode) {
		this.installationNode = installationNode;
	}

	public TreeNode getInstallationNode() {
		return installationNode;
	}

	@Override
	public ScriptError getScriptError() {
		return scriptError;
	}
}
