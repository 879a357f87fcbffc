// Stand-in for the host program's EnumComboBoxModel.
package com.ur.swing;

public class EnumComboBoxModel {
}
