// Stand-in for the host program's MoveRequestFactory.
package com.ur.polyscope.move;

public class MoveRequestFactory {
}
