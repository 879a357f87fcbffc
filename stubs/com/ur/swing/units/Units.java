// Stand-in for the host program's Units.
package com.ur.swing.units;

public class Units {
}
