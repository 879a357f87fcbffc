// Stand-in for the host program's SetNode.
package gui.program.setnode;

public class SetNode {
}
