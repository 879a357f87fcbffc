// Stand-in for the host program's ContributedComboBoxRenderer.
package com.ur.swing.renderers.contributed;

import com.ur.swing.ComboBoxRenderer;
import com.ur.swing.g5.DefaultComboBoxRenderer;

import java.awt.Component;

import javax.swing.JList;

/** A list cell renderer that takes each item's text from a rendering strategy. */
public class ContributedComboBoxRenderer extends DefaultComboBoxRenderer {

	private final ComboBoxRenderer.RenderingStrategy<Object> strategy;

	@SuppressWarnings("unchecked")
	public ContributedComboBoxRenderer(ComboBoxRenderer.RenderingStrategy<?> strategy) {
		this.strategy = (ComboBoxRenderer.RenderingStrategy<Object>) strategy;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		setText(value == null ? "" : strategy.getText(value));
		return this;
	}
}
