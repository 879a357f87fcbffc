// Stand-in for the host program's HMC.
package com.ur.view.hmc;

import com.ur.monitor.model.JointPositionVector;
import com.ur.monitor.model.Pose6d;

/** The controller's motion checks. */
public class HMC {

	/** A linear move needs a defined start and a defined joint solution at the target pose. */
	public boolean canBeReachByMoveL(Pose6d target, JointPositionVector from, JointPositionVector targetJoints) {
		return target != null && from != null && !from.isUndefined() && targetJoints != null && !targetJoints.isUndefined();
	}
}
