// Stand-in for the host program's Immi.
package com.ur.polyscope.immi;

public class Immi {
}
