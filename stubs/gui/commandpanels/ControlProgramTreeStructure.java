// Stand-in for the host program's ControlProgramTreeStructure.
package gui.commandpanels;

import gui.tree.ProgramTreeProvider;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** Opens the program tree where a node is. */
@Singleton
public class ControlProgramTreeStructure {

	private final ProgramTreeProvider programTreeProvider;

	@Inject
	public ControlProgramTreeStructure(ProgramTreeProvider programTreeProvider) {
		this.programTreeProvider = programTreeProvider;
	}

	/** Expands the tree down to the node and the node itself. */
	public void expandPathTo(TreeNode node) {
		tree().expandPath(pathTo(node));
	}

	/** Expands the node's ancestors so that its row shows. */
	public void makeVisible(TreeNode node) {
		tree().makeVisible(pathTo(node));
	}

	private JTree tree() {
		return programTreeProvider.getProgramTree();
	}

	private TreePath pathTo(TreeNode node) {
		return new TreePath(((DefaultTreeModel) tree().getModel()).getPathToRoot(node));
	}
}
