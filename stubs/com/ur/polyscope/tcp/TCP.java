// Stand-in for the host program's TCP.
package com.ur.polyscope.tcp;

import com.ur.monitor.model.Pose6d;

import java.io.Serializable;

/** A tool centre point: a name and its offset from the tool flange. */
public class TCP implements Serializable {

	private final String name;
	private final Pose6d offsetPose;

	public TCP(String name, Pose6d offsetPose) {
		this.name = name;
		this.offsetPose = offsetPose;
	}

	public String getName() {
		return name;
	}

	public Pose6d getOffsetPose() {
		return offsetPose;
	}
}
