// Stand-in for the host program's AutoMoveHelper.
package com.ur.move.automove;

import com.ur.monitor.model.JointPositionVector;

import javax.media.j3d.Transform3D;

/** Checks before the auto-move tab may move the robot to a target. */
public interface AutoMoveHelper {

	boolean isReadyToTransitionToAutoMove(JointPositionVector target);

	boolean isReadyToTransitionToAutoMove(Transform3D target);
}
