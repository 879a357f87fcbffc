// Stand-in for the host program's AnalogIOPin.
package com.ur.polyscope.pin;

public class AnalogIOPin {
}
