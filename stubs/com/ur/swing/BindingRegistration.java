// Stand-in for the host program's BindingRegistration.
package com.ur.swing;

/** Undoes one binding (a listener, a message shown) when it is no longer wanted. */
public class BindingRegistration {

	public static final BindingRegistration NULL_REGISTRATION = new BindingRegistration(() -> {
	});

	private final Runnable removal;

	public BindingRegistration(Runnable removal) {
		this.removal = removal;
	}

	public void removeRegistration() {
		removal.run();
	}
}
