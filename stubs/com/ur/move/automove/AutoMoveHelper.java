// Stand-in for the host program's AutoMoveHelper.
package com.ur.move.automove;

public interface AutoMoveHelper {
}
