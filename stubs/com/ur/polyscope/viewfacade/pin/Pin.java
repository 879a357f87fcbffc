// Stand-in for the host program's Pin.
package com.ur.polyscope.viewfacade.pin;

import com.ur.polyscope.pin.PinReference;

import java.io.Serializable;

/** One input or output signal of the controller and its current value. */
public class Pin<T> implements Serializable {

	private final String defaultName;
	private final IOServiceType type;
	private final boolean input;
	private final boolean tool;
	private String name;
	private boolean assigned;
	private T value;

	public Pin(String defaultName, IOServiceType type, boolean input, boolean tool, T value) {
		this.defaultName = defaultName;
		this.name = defaultName;
		this.type = type;
		this.input = input;
		this.tool = tool;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	/** The name the user gave the signal in the installation. */
	public void setName(String name) {
		this.name = name;
	}

	public boolean hasUserDefinedName() {
		return !name.equals(defaultName);
	}

	public IOServiceType getType() {
		return type;
	}

	public boolean isInput() {
		return input;
	}

	/** True for the signals of the tool connector. */
	public boolean isTool() {
		return tool;
	}

	/** True while the signal is taken by a function of the installation. */
	public boolean isAssigned() {
		return assigned;
	}

	public void setAssigned(boolean assigned) {
		this.assigned = assigned;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	/** Stays the same when the pin is renamed. */
	public PinReference getReference() {
		return new PinReference(defaultName, input);
	}

	@Override
	public String toString() {
		return name;
	}
}
