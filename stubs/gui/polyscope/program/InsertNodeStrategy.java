// Stand-in for the host program's InsertNodeStrategy.
package gui.polyscope.program;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;

import gui.program.EntityFactory;
import gui.program.ProgramRootNode;

import javax.swing.tree.MutableTreeNode;

/** Puts new nodes into a program. */
public class InsertNodeStrategy {

	/** Puts the child into the reference node's parent, at the index. */
	public void insertChild(AbstractProgramNode child, AbstractProgramNode reference, int index) {
		ProgramRootNode.insertNodeInto(child, (MutableTreeNode) reference.getParent(), index);
	}

	/** Places new nodes beside a node that is already in the program. */
	public static class AfterPlacementStrategy extends InsertNodeStrategy {

		public AfterPlacementStrategy(EntityFactory entityFactory, TextResource textResource) {
		}
	}
}
