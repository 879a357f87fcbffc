// Stand-in for the host program's ForceNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.view.polyscope.program.ForceType;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.ForceCard;
import gui.program.services.geom.GeomFeatureReference;

import java.util.Arrays;

/**
 * Runs its children in force mode: per axis of its feature (X, Y, Z, RX, RY, RZ) either force
 * controlled (selection 1), pushing with its wrench value, or position controlled (selection 0).
 * Forces are kept in N, torques in Nm, lengths in m and angles in rad.
 */
public class ForceNode extends AbstractProgramNode implements CommandPanelProvider {

	private static final int AXES = 6;
	private static final int Z = 2;

	private ForceType forceType = ForceType.SIMPLE;
	private GeomFeatureReference featureReference = FeaturesLookup.BASE;
	private final double[] wrench = new double[AXES];
	private final int[] selection = new int[AXES];
	/** Speed limits of the force-controlled axes, in m/s and rad/s. */
	private final double[] forceControlSpeedLimits = { 0.1, 0.1, 0.1, Math.PI / 2, Math.PI / 2, Math.PI / 2 };
	/** Deviations the position-controlled axes may have, in m and rad. */
	private final double[] motionControlErrorLimits = { 0.1, 0.1, 0.1, Math.PI / 2, Math.PI / 2, Math.PI / 2 };

	public ForceNode() {
		selection[getDefaultCompliantAxis()] = 1;
	}

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return ForceCard.class;
	}

	public GeomFeatureReference getFeatureReference() {
		return featureReference;
	}

	public void setFeatureReference(GeomFeatureReference featureReference) {
		this.featureReference = featureReference;
		changed();
	}

	public ForceType getForceType() {
		return forceType;
	}

	/**
	 * A simple force acts along the compliant axis alone, so the other axes lose their settings; a
	 * motion force cannot act along X.
	 */
	public void setForceTypeAndAdjustValues(ForceType forceType) {
		this.forceType = forceType;
		for (int axis = 0; axis < AXES; axis++) {
			boolean cleared = forceType == ForceType.SIMPLE ? axis != getDefaultCompliantAxis()
					: forceType == ForceType.MOTION && axis == 0;
			if (cleared) {
				selection[axis] = 0;
				wrench[axis] = 0;
			}
		}
		if (forceType == ForceType.SIMPLE) {
			selection[getDefaultCompliantAxis()] = 1;
		}
		changed();
	}

	/** Whether any axis but the compliant one is force controlled or has a force. */
	public boolean hasAdvancedSettings() {
		for (int axis = 0; axis < AXES; axis++) {
			if (axis != getDefaultCompliantAxis() && (selection[axis] != 0 || wrench[axis] != 0)) {
				return true;
			}
		}
		return false;
	}

	/** The axis that a simple force acts along: Z of the feature. */
	public int getDefaultCompliantAxis() {
		return Z;
	}

	public double getWrench(int axis) {
		return wrench[axis];
	}

	public void setWrench(int axis, double value) {
		wrench[axis] = value;
		changed();
	}

	public double[] getWrenchVector() {
		return wrench.clone();
	}

	public int getSelection(int axis) {
		return selection[axis];
	}

	public void setSelection(int axis, int value) {
		selection[axis] = value;
		changed();
	}

	public int[] getSelectionVector() {
		return selection.clone();
	}

	public double[] getForceControlSpeedLimits() {
		return forceControlSpeedLimits.clone();
	}

	public void setForceControlSpeedLimit(int axis, double limit) {
		forceControlSpeedLimits[axis] = limit;
		changed();
	}

	public void setMotionControlErrorLimit(int axis, double limit) {
		motionControlErrorLimits[axis] = limit;
		changed();
	}

	/** A script that holds the robot in this node's force mode until it is stopped. */
	public String getForceTestScriptCode() {
		double[] limits = new double[AXES];
		for (int axis = 0; axis < AXES; axis++) {
			limits[axis] = selection[axis] == 1 ? forceControlSpeedLimits[axis] : motionControlErrorLimits[axis];
		}
		return "def force_test():\n"
				+ "  force_mode(" + featureReference.getName() + ", " + Arrays.toString(selection) + ", "
				+ Arrays.toString(wrench) + ", " + forceType.ordinal() + ", " + Arrays.toString(limits) + ")\n"
				+ "  while (True):\n"
				+ "    sync()\n"
				+ "  end\n"
				+ "end\n";
	}

	@Override
	public String toString() {
		return "Force";
	}
}
