// Stand-in for the host program's SuppressedNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class SuppressedNode extends AbstractProgramNode {

	private final AbstractProgramNode suppressedNode;
	private String commentString = "";

	/** Stands in the program for the node, which is kept, with its lines, but not run. */
	public SuppressedNode(AbstractProgramNode suppressedNode) {
		this.suppressedNode = suppressedNode;
	}

	public AbstractProgramNode getSuppressedNode() {
		return suppressedNode;
	}

	public String getCommentString() {
		return commentString;
	}

	public void setCommentString(String commentString) {
		this.commentString = commentString;
		changed();
	}

	/** The suppressed node's text in quotes. */
	@Override
	public String toString() {
		return "'" + suppressedNode + "'";
	}
}
