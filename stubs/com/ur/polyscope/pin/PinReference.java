// Stand-in for the host program's PinReference.
package com.ur.polyscope.pin;

import java.io.Serializable;
import java.util.Objects;

/** Names a pin by its default name and direction. */
public class PinReference implements Serializable {

	private final String defaultName;
	private final boolean input;

	public PinReference(String defaultName, boolean input) {
		this.defaultName = defaultName;
		this.input = input;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PinReference && ((PinReference) other).defaultName.equals(defaultName)
				&& ((PinReference) other).input == input;
	}

	@Override
	public int hashCode() {
		return Objects.hash(defaultName, input);
	}
}
