// Stand-in for the host program's TimerNode.
package gui.program;

public class TimerNode {
}
