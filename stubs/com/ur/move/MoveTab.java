// Stand-in for the host program's MoveTab.
package com.ur.move;

public class MoveTab {
}
