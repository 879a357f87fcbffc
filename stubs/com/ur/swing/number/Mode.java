// Stand-in for the host program's Mode.
package com.ur.swing.number;

/** Which numbers a number field accepts at entry. */
public enum Mode {
	/** Any number. */
	Standard,
	/** Numbers above zero only. */
	PositiveNumbers
}
