// Stand-in for the host program's AnalogIOPin.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

/** An analog input or output with its number and range. */
public class AnalogIOPin extends Pin<Double> {

	private final int pin;
	private final int domain;

	/** domain: 0 is current (4-20 mA), 1 is voltage (0-10 V). */
	public AnalogIOPin(String defaultName, int pin, boolean input, boolean tool, int domain) {
		super(defaultName, IOServiceType.ANALOG, input, tool, 0.0);
		this.pin = pin;
		this.domain = domain;
	}

	/** The number of the analog input or output. */
	public int getPin() {
		return pin;
	}

	/** The range the pin is set to: 0 is current (4-20 mA), 1 is voltage (0-10 V). */
	public int getAnalogOutputDomain() {
		return domain;
	}
}
