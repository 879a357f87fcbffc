// Stand-in for the host program's GeomFeatureVariable.
package gui.program.services;

import com.ur.view.variables.core.Variable;

/** A variable that stands for a feature: it refers to the variable holding the feature's pose. */
public class GeomFeatureVariable extends Variable {

	public GeomFeatureVariable(String name, Variable feature) {
		super(name, feature);
	}

	/** The variable the feature's pose is held in. */
	public Variable dereference() {
		return (Variable) getValue();
	}
}
