// Stand-in for the host program's LeftOfExtension.
package com.ur.swing.extensible;

import javax.swing.JComponent;

/** Contributes a component shown left of the program tree. */
public interface LeftOfExtension {

	JComponent getComponent();
}
