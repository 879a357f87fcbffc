// Stand-in for the host program's ValueConverter.
package com.ur.swing.units;

public class ValueConverter {
}
