// Stand-in for the host program's MoveTabPanel.
package com.ur.move;

public class MoveTabPanel {
}
