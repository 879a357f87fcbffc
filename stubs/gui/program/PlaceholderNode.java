// Stand-in for the host program's PlaceholderNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class PlaceholderNode extends AbstractProgramNode {

	private final String text;

	/** Marks where program lines go; the text tells the user so. */
	public PlaceholderNode(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
