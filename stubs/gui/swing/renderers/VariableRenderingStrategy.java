// Stand-in for the host program's VariableRenderingStrategy.
package gui.swing.renderers;

import com.ur.swing.ComboBoxRenderer;
import com.ur.view.variables.core.Variable;

/** Shows a variable by its name, and any other item by its text. */
public class VariableRenderingStrategy implements ComboBoxRenderer.RenderingStrategy<Object> {

	@Override
	public String getText(Object value) {
		return value instanceof Variable ? ((Variable) value).getName() : String.valueOf(value);
	}
}
