// Stand-in for the host program's TCPSettings.
package com.ur.polyscope.internaltcp.domain;

import com.ur.monitor.model.Pose6d;
import com.ur.polyscope.tcp.TCP;

/** The installation's TCP settings; it starts with one TCP at the flange. */
public class TCPSettings {

	private final TCP activeTCP = new TCP("TCP", new Pose6d(0, 0, 0, 0, 0, 0));

	public TCP getActiveTCP() {
		return activeTCP;
	}
}
