// Stand-in for the host program's PinComboBoxModel.
package gui.swing.renderers;

public class PinComboBoxModel {
}
