// Stand-in for the host program's ProgramTreeProvider.
package gui.tree;

import javax.swing.JTree;

/** Gives the tree that shows the loaded program. */
public interface ProgramTreeProvider {

	JTree getProgramTree();
}
