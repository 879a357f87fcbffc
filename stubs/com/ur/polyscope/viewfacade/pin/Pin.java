// Stand-in for the host program's Pin.
package com.ur.polyscope.viewfacade.pin;

public class Pin {
}
