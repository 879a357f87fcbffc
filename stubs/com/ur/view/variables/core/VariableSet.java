// Stand-in for the host program's VariableSet.
package com.ur.view.variables.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Variables, each once, in the order they were added. */
public class VariableSet implements Iterable<Variable> {

	private final List<Variable> variables = new ArrayList<>();

	public void add(Variable variable) {
		if (!variables.contains(variable)) {
			variables.add(variable);
		}
	}

	@Override
	public Iterator<Variable> iterator() {
		return variables.iterator();
	}
}
