// Stand-in for the host program's HeaderExtension.
package com.ur.swing.extensible;

import javax.swing.JComponent;

/** Contributes a component shown above the program tree. */
public interface HeaderExtension {

	JComponent getComponent();
}
