// Stand-in for the host program's FeatureComboBoxModel.
package gui.swing.renderers;

public class FeatureComboBoxModel {
}
