// Stand-in for the host program's HelpIdAssigner.
package com.ur.swing.help;

import javax.swing.JComponent;

/** Tags components with the id of the help page that explains them. */
public class HelpIdAssigner {

	private static final String HELP_ID = "helpId";

	public void assignHelpId(JComponent component, String helpId) {
		component.putClientProperty(HELP_ID, helpId);
	}
}
