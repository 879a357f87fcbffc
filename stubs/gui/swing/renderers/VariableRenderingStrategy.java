// Stand-in for the host program's VariableRenderingStrategy.
package gui.swing.renderers;

public class VariableRenderingStrategy {
}
