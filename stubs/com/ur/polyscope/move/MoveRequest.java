// Stand-in for the host program's MoveRequest.
package com.ur.polyscope.move;

public class MoveRequest {
}
