// Stand-in for the host program's IOServiceType.
package com.ur.polyscope.viewfacade.pin;

public enum IOServiceType {
}
