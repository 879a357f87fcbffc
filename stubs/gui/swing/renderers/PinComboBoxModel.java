// Stand-in for the host program's PinComboBoxModel.
package gui.swing.renderers;

import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

/** Pins to pick from; other items, such as a placeholder text, may stand among them. */
public class PinComboBoxModel extends DefaultComboBoxModel<Object> {

	public void addAllElements(Collection<?> elements) {
		for (Object each : elements) {
			addElement(each);
		}
	}

	/** Selects the pin the reference names, if the list holds it. */
	public void selectPinReference(PinReference reference) {
		for (int i = 0; i < getSize(); i++) {
			Object each = getElementAt(i);
			if (each instanceof Pin && ((Pin<?>) each).getReference().equals(reference)) {
				setSelectedItem(each);
				return;
			}
		}
	}
}
