// Stand-in for the host program's EntityFactory.
package gui.program;

import gui.program.direction.DirectionNode;

import javax.inject.Singleton;
import javax.swing.tree.MutableTreeNode;

/** Makes new program nodes. */
@Singleton
public class EntityFactory {

	/** Gives the stack its type; a stack without children gets the direction that it seeks along. */
	public void setTypeAndAdjustNodes(StackNode node, StackNode.Type type) {
		node.setType(type);
		if (node.getChildCount() == 0) {
			node.add(new DirectionNode());
		}
	}

	public VariablesSetupNode createInitVariablesNode() {
		return new VariablesSetupNode();
	}

	public ProgramRootNode.BeforeStart createBeforeStartNode() {
		return new ProgramRootNode.BeforeStart();
	}

	/**
	 * Gives the pattern its shape and as many positions as the shape has corners: 2 for a line, 4
	 * for a square, 8 for a box; a list starts with one. Positions already taught are kept.
	 */
	public void setDimensionalityAndAdjustNodes(PatternNode node, PatternNode.Type dimensionality) {
		node.setDimensionality(dimensionality);
		int positions;
		switch (dimensionality) {
		case LINE:
			positions = 2;
			break;
		case SQUARE:
		case SQUARE_OBSOLETE:
			positions = 4;
			break;
		case BOX:
		case BOX_OBSOLETE:
			positions = 8;
			break;
		case LIST:
			positions = Math.max(1, node.getChildCount());
			break;
		default:
			positions = 0;
		}
		while (node.getChildCount() < positions) {
			ProgramRootNode.insertNodeInto(new gui.program.position.WaypointNode(), node, node.getChildCount());
		}
		while (node.getChildCount() > positions) {
			ProgramRootNode.removeNodeFromParent((MutableTreeNode) node.getLastChild());
		}
	}

	/** A new program: a root holding an empty main program. */
	public ProgramRootNode getEmptyProgramTemplate() {
		ProgramRootNode program = new ProgramRootNode();
		program.add(new MainProgram());
		return program;
	}
}
