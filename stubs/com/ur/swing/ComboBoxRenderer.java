// Stand-in for the host program's ComboBoxRenderer.
package com.ur.swing;

import com.ur.swing.renderers.contributed.ContributedComboBoxRenderer;

import javax.swing.JComboBox;

public class ComboBoxRenderer {

	/** Tells how a combo box shows one of its items. */
	public interface RenderingStrategy<T> {
		String getText(T value);
	}

	/** Shows the combo box's items, in its list and in its selection, as the strategy tells. */
	public static void bindRenderer(JComboBox comboBox, RenderingStrategy<?> strategy) {
		comboBox.setRenderer(new ContributedComboBoxRenderer(strategy));
	}
}
