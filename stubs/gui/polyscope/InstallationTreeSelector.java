// Stand-in for the host program's InstallationTreeSelector.
package gui.polyscope;

import com.ur.swing.CardPanel;

import java.awt.BorderLayout;

import javax.inject.Singleton;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/** The installation screen: the installation tree and its selection. */
@Singleton
public class InstallationTreeSelector extends CardPanel {

	private final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("Installation")));

	public InstallationTreeSelector() {
		setLayout(new BorderLayout());
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	/** The screen that shows the installation tree. */
	public Class<? extends CardPanel> getPanelClass() {
		return getClass();
	}

	public void selectTreeNode(TreeNode node) {
		tree.setSelectionPath(new TreePath(((DefaultTreeModel) tree.getModel()).getPathToRoot(node)));
	}

	public void revalidateTree() {
		tree.revalidate();
		tree.repaint();
	}
}
