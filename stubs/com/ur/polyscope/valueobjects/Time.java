// Stand-in for the host program's Time.
package com.ur.polyscope.valueobjects;

public class Time {
}
