// Stand-in for the host program's AbstractActionDefinition.
package com.ur.swing;

import javax.swing.AbstractAction;

/** An action with the keys (name, "Function") that the host's widget factory shows it by. */
public abstract class AbstractActionDefinition extends AbstractAction {
}
