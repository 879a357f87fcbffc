// Stand-in for the host program's MoveRequestFactory.
package com.ur.polyscope.move;

import com.ur.polyscope.valueobjects.value.JointConfiguration;
import com.ur.polyscope.valueobjects.value.ToolPosition;

public class MoveRequestFactory {

	public MoveRequest createMoveRequest(ToolPosition target, AutoMoveCallback callback) {
		return new MoveRequest(null, target, callback);
	}

	public MoveRequest createMoveRequest(JointConfiguration target, AutoMoveCallback callback) {
		return new MoveRequest(target, null, callback);
	}
}
