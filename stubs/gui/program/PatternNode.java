// Stand-in for the host program's PatternNode.
package gui.program;

public class PatternNode {
}
