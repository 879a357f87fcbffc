// Stand-in for the host program's AutoMoveTab.
package com.ur.move.automove;

public class AutoMoveTab {
}
