// Stand-in for the host program's Speed.
package com.ur.polyscope.valueobjects;

public class Speed {
}
