// Stand-in for the host program's UpdateExecutionFlowComponent.
package gui.program;

public class UpdateExecutionFlowComponent {
}
