// Stand-in for the host program's CommentNode.
package gui.program;

public class CommentNode {
}
