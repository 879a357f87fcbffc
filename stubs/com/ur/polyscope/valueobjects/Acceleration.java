// Stand-in for the host program's Acceleration.
package com.ur.polyscope.valueobjects;

public class Acceleration {
}
