// Stand-in for the host program's VariableComboBoxModel.
package gui.swing.renderers;

public class VariableComboBoxModel {
}
