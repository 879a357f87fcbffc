// Stand-in for the host program's PinRenderingStrategy.
package gui.swing.renderers;

public class PinRenderingStrategy {
}
