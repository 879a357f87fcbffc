// Stand-in for the host program's Mode.
package com.ur.swing.number;

public class Mode {
}
