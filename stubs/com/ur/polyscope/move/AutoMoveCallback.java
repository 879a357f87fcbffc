// Stand-in for the host program's AutoMoveCallback.
package com.ur.polyscope.move;

public class AutoMoveCallback {
}
