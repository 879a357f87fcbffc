// Stand-in for the host program's CommandPanel.
package com.ur.view.program;

public class CommandPanel {
}
