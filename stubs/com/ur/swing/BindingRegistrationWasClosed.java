// Stand-in for the host program's BindingRegistrationWasClosed.
package com.ur.swing;

import java.util.function.BooleanSupplier;

/** A registration whose message can also be closed by the user; it tells whether it was closed. */
public class BindingRegistrationWasClosed extends BindingRegistration {

	private final BooleanSupplier closed;

	public BindingRegistrationWasClosed(Runnable removal, BooleanSupplier closed) {
		super(removal);
		this.closed = closed;
	}

	public boolean wasClosed() {
		return closed.getAsBoolean();
	}
}
