// Stand-in for the host program's IOServiceType.
package com.ur.polyscope.viewfacade.pin;

/** The kind of signal a pin carries. */
public enum IOServiceType {
	DIGITAL,
	ANALOG,
	BOOLEAN,
	FLOAT
}
