// Stand-in for the host program's TextFieldUtils.
package com.ur.swing.text;

import com.ur.swing.CompletedListener;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/** Binds text entry to components: pressing one opens a text picker. */
public class TextFieldUtils {

	public static void bindTextPicker(JComponent component, TextHolder holder) {
		bindTextPicker(component, holder, new CompletedListener.Template(), ValidationStrategy.ALWAYS_VALID);
	}

	public static void bindTextPicker(JComponent component, TextHolder holder, ValidationStrategy strategy) {
		bindTextPicker(component, holder, new CompletedListener.Template(), strategy);
	}

	/**
	 * Pressing the enabled component (a button, or a click on anything else) opens a text picker
	 * with the holder's text. Apply writes accepted text to the holder and tells the listener;
	 * refused text is reported and, like cancel, leaves the holder as it was.
	 */
	public static void bindTextPicker(JComponent component, TextHolder holder, CompletedListener listener,
			ValidationStrategy strategy) {
		Runnable picker = () -> {
			if (!component.isEnabled()) {
				return;
			}
			String text = JOptionPane.showInputDialog(component, null, holder.getText());
			if (text != null && strategy.isValid(text)) {
				holder.setText(text);
				listener.requestApply();
			} else {
				if (text != null) {
					JOptionPane.showMessageDialog(component, strategy.getErrorMessage());
				}
				listener.requestCancel();
			}
		};
		if (component instanceof AbstractButton) {
			((AbstractButton) component).addActionListener(e -> picker.run());
		} else {
			component.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					picker.run();
				}
			});
		}
	}
}
