// Stand-in for the host program's CommandPanelProvider.
package com.ur.view.program;

import com.ur.swing.CardPanel;

public interface CommandPanelProvider {

	Class<? extends CardPanel> getCardClass();
}
