// Stand-in for the host program's FeatureIconAndLabelProvider.
package gui.polyscope.setup.safety;

public class FeatureIconAndLabelProvider {
}
