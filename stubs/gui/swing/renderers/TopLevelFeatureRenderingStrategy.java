// Stand-in for the host program's TopLevelFeatureRenderingStrategy.
package gui.swing.renderers;

public class TopLevelFeatureRenderingStrategy {
}
