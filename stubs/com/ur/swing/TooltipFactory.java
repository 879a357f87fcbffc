// Stand-in for the host program's TooltipFactory.
package com.ur.swing;

import javax.swing.JComponent;

/** Shows tool tips on components. */
public class TooltipFactory {

	/** Shows the text as the component's tool tip until the registration is removed. */
	public BindingRegistration showInformationTooltipCloseAnyClick(JComponent component, String text) {
		component.setToolTipText(text);
		return new BindingRegistration(() -> component.setToolTipText(null));
	}
}
