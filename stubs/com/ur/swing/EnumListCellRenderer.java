// Stand-in for the host program's EnumListCellRenderer.
package com.ur.swing;

import java.awt.Component;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows each constant of an enum in a list or combo box with the text given for it. */
public class EnumListCellRenderer<E extends Enum<E>> extends DefaultListCellRenderer {

	private final Map<E, String> texts;

	public EnumListCellRenderer(Map<E, String> texts) {
		this.texts = texts;
	}

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Object shown = texts.containsKey(value) ? texts.get(value) : value;
		return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
	}
}
