// Stand-in for the host program's UnitsConverter.
package com.ur.swing.units;

public class UnitsConverter {
}
