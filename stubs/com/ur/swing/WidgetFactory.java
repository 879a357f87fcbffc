// Stand-in for the host program's WidgetFactory.
package com.ur.swing;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.ValueConverter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;

/** Makes the widgets of the host's look. */
public class WidgetFactory {

	/** A number field that hands each accepted entry to the listener. */
	public NumberField createNumberField(ActionListener listener) {
		NumberField field = new NumberField();
		field.addActionListener(listener);
		return field;
	}

	public NumberField createNumberField(ActionListener listener, ValueConverter<String, ?> valueConverter) {
		NumberField field = new NumberField(valueConverter);
		field.addActionListener(listener);
		return field;
	}

	public JLabel createLabel(String text) {
		return new JLabel(text);
	}

	public JLabel createLabel(javax.swing.Icon icon) {
		return new JLabel(icon);
	}

	public javax.swing.JCheckBox createCheckBox(String text) {
		return new javax.swing.JCheckBox(text);
	}

	/**
	 * A button that runs the action on each press, shown by the action's name and icon and named
	 * by its "InternalName".
	 */
	public javax.swing.JButton createButton(Action action) {
		javax.swing.JButton button = new javax.swing.JButton(action);
		button.setName((String) action.getValue("InternalName"));
		return button;
	}

	public javax.swing.JRadioButton createRadioButton(Action action) {
		return new javax.swing.JRadioButton(action);
	}

	/** A panel that stacks what is added to it, top to bottom, with the given gap between. */
	public JPanel verticalPanel(int gap) {
		return new JPanel(new java.awt.GridLayout(0, 1, 0, gap));
	}

	public <T> JComboBox<T> createComboBox() {
		return new JComboBox<>();
	}

	/** A combo box of the given items, each shown with the provider's label. */
	@SafeVarargs
	public final <T> ComboBox<T> createComboBox(LabelProvider<T> labelProvider, T... items) {
		ComboBox<T> comboBox = new ComboBox<>();
		for (T item : items) {
			comboBox.addItem(item);
		}
		ComboBoxRenderer.bindRenderer(comboBox, (ComboBoxRenderer.RenderingStrategy<T>) labelProvider::getText);
		return comboBox;
	}

	/** A title with the value below it. */
	public JPanel createTitleValuePair(String title, JComponent value) {
		JPanel pair = new JPanel(new BorderLayout());
		pair.add(new JLabel(title), BorderLayout.NORTH);
		pair.add(value, BorderLayout.CENTER);
		return pair;
	}

	/** A toggle button that runs the action on each press. */
	public JToggleButton createToggleButton(Action action) {
		return new JToggleButton(action);
	}

	/** A horizontal line of the given colour. */
	public JComponent createSeparator(Color color) {
		JSeparator separator = new JSeparator();
		separator.setForeground(color);
		separator.setPreferredSize(new Dimension(1, 2));
		return separator;
	}
}
