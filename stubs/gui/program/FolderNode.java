// Stand-in for the host program's FolderNode: a node of the program tree.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class FolderNode extends AbstractProgramNode {

	@Override
	public String toString() {
		return "Folder";
	}
}
