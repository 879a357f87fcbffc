// Stand-in for the host program's PinRenderingStrategy.
package gui.swing.renderers;

import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.ComboBoxRenderer;

/** Shows a pin by its name, and any other item by its text. */
public class PinRenderingStrategy implements ComboBoxRenderer.RenderingStrategy<Object> {

	@Override
	public String getText(Object value) {
		return value instanceof Pin ? ((Pin<?>) value).getName() : String.valueOf(value);
	}
}
