// Stand-in for the host program's TCPReference: names one TCP of the installation.
package com.ur.polyscope.tcp;

import com.ur.polyscope.application.DomainComponent;

public class TCPReference extends DomainComponent {

	private final TCP tcp;

	public TCPReference(TCP tcp) {
		this.tcp = tcp;
	}

	public TCP dereference() {
		return tcp;
	}

	@Override
	public String toString() {
		return tcp.getName();
	}
}
