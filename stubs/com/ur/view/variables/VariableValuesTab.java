// Stand-in for the host program's VariableValuesTab.
package com.ur.view.variables;

import com.ur.swing.CardPanel;

import javax.inject.Singleton;

/** The tab that lists the running program's variables; it keeps the node it was entered with. */
@Singleton
public class VariableValuesTab extends CardPanel {
}
