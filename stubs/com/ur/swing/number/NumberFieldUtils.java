// Stand-in for the host program's NumberFieldUtils.
package com.ur.swing.number;

import com.ur.swing.BindingRegistration;
import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Binds number entry and checks to plain text fields. */
public class NumberFieldUtils {

	/**
	 * A click on the enabled field opens a number picker with its text. Apply puts an accepted
	 * number into the field and tells the listener; cancel leaves the field as it was.
	 */
	public static void bindNumberPicker(JTextField field, CompletedListener listener, Mode mode) {
		field.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!field.isEnabled()) {
					return;
				}
				String text = JOptionPane.showInputDialog(field, null, field.getText());
				if (text != null && accepts(text, mode)) {
					field.setText(text.trim());
					listener.requestApply();
				} else {
					listener.requestCancel();
				}
			}
		});
	}

	/** Shows the field's text in red, with the strategy's message as tool tip, while it is invalid. */
	public static BindingRegistration bindErrorValidator(JTextField field, ValidationStrategy strategy) {
		Color normal = field.getForeground();
		DocumentListener check = new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				show(field, strategy, normal);
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				show(field, strategy, normal);
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				show(field, strategy, normal);
			}
		};
		field.getDocument().addDocumentListener(check);
		show(field, strategy, normal);
		return new BindingRegistration(() -> {
			field.getDocument().removeDocumentListener(check);
			field.setForeground(normal);
			field.setToolTipText(null);
		});
	}

	private static void show(JTextField field, ValidationStrategy strategy, Color normal) {
		boolean valid = strategy.isValid(field.getText());
		field.setForeground(valid ? normal : Color.RED);
		field.setToolTipText(valid ? null : strategy.getErrorMessage());
	}

	private static boolean accepts(String text, Mode mode) {
		try {
			double number = Double.parseDouble(text.trim().replace(',', '.'));
			return mode != Mode.PositiveNumbers || number > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
