// Stand-in for the host program's CommentNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class CommentNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Comment";
	}
}
