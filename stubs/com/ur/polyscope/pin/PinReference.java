// Stand-in for the host program's PinReference.
package com.ur.polyscope.pin;

public class PinReference {
}
