// Stand-in for the host program's FooterExtension.
package com.ur.swing.extensible;

import javax.swing.JComponent;

/** Contributes a component shown below the program tree. */
public interface FooterExtension {

	JComponent getComponent();
}
