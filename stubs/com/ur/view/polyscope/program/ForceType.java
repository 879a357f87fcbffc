// Stand-in for the host program's ForceType.
package com.ur.view.polyscope.program;

public enum ForceType {
	SIMPLE, FRAME, POINT, MOTION
}
