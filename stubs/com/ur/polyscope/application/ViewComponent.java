// Stand-in for the host program's ViewComponent.
package com.ur.polyscope.application;

import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Shows a domain value and lets the user choose another: a label with the value's text; a choice
 * is shown and its listener told.
 */
public class ViewComponent {

	private final JLabel label = new JLabel();
	private DomainComponent domain;
	private ViewComponentCallback modifyListener;

	public JComponent asComponent() {
		return label;
	}

	public void setDomain(DomainComponent domain) {
		this.domain = domain;
		label.setText(Objects.toString(domain, ""));
	}

	public DomainComponent getDomain() {
		return domain;
	}

	public void setModifyListener(ViewComponentCallback modifyListener) {
		this.modifyListener = modifyListener;
	}

	/** The user chooses a value. */
	public void choose(DomainComponent newDomain) {
		setDomain(newDomain);
		if (modifyListener != null) {
			modifyListener.valueChanged(newDomain);
		}
	}

	public interface ViewComponentCallback {
		void valueChanged(DomainComponent newComponent);
	}
}
