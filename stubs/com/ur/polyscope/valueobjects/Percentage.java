// Stand-in for the host program's Percentage.
package com.ur.polyscope.valueobjects;

public class Percentage {
}
