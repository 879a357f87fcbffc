// Stand-in for the host program's Variable.
package com.ur.view.variables.core;

import java.io.Serializable;

/** A named value of the program or the installation; it is undefined until it holds a value. */
public class Variable implements Serializable {

	private String name;
	private Object value;

	public Variable(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public boolean isUndefined() {
		return value == null;
	}

	@Override
	public String toString() {
		return name;
	}
}
