// Stand-in for the host program's PlaceholderNode.
package gui.program;

public class PlaceholderNode {
}
