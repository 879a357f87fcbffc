// Stand-in for the host program's CommandPanelProvider.
package com.ur.view.program;

public interface CommandPanelProvider {
}
