// Stand-in for the host program's Register.
package com.ur.polyscope.pin;

import com.ur.polyscope.viewfacade.pin.IOServiceType;
import com.ur.polyscope.viewfacade.pin.Pin;

/** A general purpose register, a pin without wiring. */
public class Register<T> extends Pin<T> {

	public Register(String defaultName, IOServiceType type, boolean input, T value) {
		super(defaultName, type, input, false, value);
	}
}
