// Stand-in for the host program's MoveMotionDefiningNode.
package com.ur.move.viewfacade;

import com.ur.polyscope.tcp.TCPReference;

/** What the move tab reads from the move that a waypoint belongs to. */
public interface MoveMotionDefiningNode {

	TCPReference getTcpReference();
}
