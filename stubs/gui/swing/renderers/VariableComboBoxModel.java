// Stand-in for the host program's VariableComboBoxModel.
package gui.swing.renderers;

import com.ur.view.variables.core.Variable;

import javax.swing.DefaultComboBoxModel;

/** Variables to pick from; other items, such as a placeholder text, may stand among them. */
public class VariableComboBoxModel extends DefaultComboBoxModel<Object> {

	public void addVariables(Iterable<? extends Variable> variables) {
		for (Variable each : variables) {
			addElement(each);
		}
	}

	/** Selects the listed variable of the same name, if there is one. */
	public void selectVariable(Variable variable) {
		for (int i = 0; i < getSize(); i++) {
			Object each = getElementAt(i);
			if (each instanceof Variable && ((Variable) each).getName().equals(variable.getName())) {
				setSelectedItem(each);
				return;
			}
		}
	}
}
