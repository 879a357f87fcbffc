// Stand-in for the host program's EnumButtonGroup.
package com.ur.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/** A button group whose buttons stand for enum constants. */
public class EnumButtonGroup<E extends Enum<E>> {

	private final ButtonGroup group = new ButtonGroup();
	private final Map<E, AbstractButton> buttons;

	public EnumButtonGroup(Class<E> type) {
		buttons = new EnumMap<>(type);
	}

	/** Several constants may share one button. */
	public void add(E value, AbstractButton button) {
		buttons.put(value, button);
		group.remove(button);
		group.add(button);
	}

	public void select(E value) {
		AbstractButton button = buttons.get(value);
		if (button == null) {
			group.clearSelection();
		} else {
			button.setSelected(true);
		}
	}

	public void clearSelection() {
		group.clearSelection();
	}
}
