// Stand-in for the host program's AccelerationFieldParser.
package gui.commandpanels;

import com.ur.swing.number.NumberField;
import com.ur.swing.units.Units;

import gui.program.AccelerationValueNode;

import javax.swing.JTextField;

/**
 * Moves a node's acceleration between the node (SI) and a number field (mm/s² for tool motion,
 * deg/s² for joint motion).
 */
public class AccelerationFieldParser {

	public static void update(JTextField field, AccelerationValueNode node) {
		double acceleration = node.getAcceleration();
		field.setText(String.valueOf(node.isCartesianMotion()
				? Units.getMetersConverter().toGui(acceleration) : Math.toDegrees(acceleration)));
	}

	/** Stores the field's number in the node; text the field refuses leaves the node as it is. */
	public static void parse(JTextField field, AccelerationValueNode node) {
		Double shown = number(field);
		if (shown == null) {
			return;
		}
		node.setAcceleration(node.isCartesianMotion() ? Units.getMetersConverter().fromGui(shown) : Math.toRadians(shown));
	}

	/** The field's number; none for text that is no number or that a number field refuses. */
	static Double number(JTextField field) {
		if (field instanceof NumberField && ((NumberField) field).getError() != null) {
			return null;
		}
		try {
			return Double.valueOf(field.getText().trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
