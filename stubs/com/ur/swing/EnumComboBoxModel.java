// Stand-in for the host program's EnumComboBoxModel.
package com.ur.swing;

import javax.swing.DefaultComboBoxModel;

/** The given constants of an enum, in their order. */
public class EnumComboBoxModel<E extends Enum<E>> extends DefaultComboBoxModel<E> {

	public EnumComboBoxModel(E[] values) {
		super(values);
	}
}
