// Stand-in for the host program's MoveMotionDefiningNode.
package com.ur.move.viewfacade;

public class MoveMotionDefiningNode {
}
