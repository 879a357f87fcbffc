// Stand-in for the host program's SpeedFieldParser.
package gui.commandpanels;

import com.ur.swing.units.Units;

import gui.program.SpeedValueNode;

import javax.swing.JTextField;

/**
 * Moves a node's speed between the node (SI) and a number field (mm/s for tool motion, deg/s for
 * joint motion).
 */
public class SpeedFieldParser {

	public static void update(JTextField field, SpeedValueNode node) {
		double speed = node.getSpeed();
		field.setText(String.valueOf(node.isCartesianMotion() ? Units.getMetersConverter().toGui(speed) : Math.toDegrees(speed)));
	}

	/** Stores the field's number in the node; text the field refuses leaves the node as it is. */
	public static void parse(JTextField field, SpeedValueNode node) {
		Double shown = AccelerationFieldParser.number(field);
		if (shown == null) {
			return;
		}
		node.setSpeed(node.isCartesianMotion() ? Units.getMetersConverter().fromGui(shown) : Math.toRadians(shown));
	}
}
