// Stand-in for the host program's Masterboard.
package com.ur.monitor.model;

/** A reading of the controller's main board. */
public class Masterboard {

	private final byte[] analogInputRange;

	/** analogInputRange: one range code per analog input, 0 is current (4-20 mA). */
	public Masterboard(byte[] analogInputRange) {
		this.analogInputRange = analogInputRange;
	}

	public byte[] getAnalogInputRange() {
		return analogInputRange;
	}
}
