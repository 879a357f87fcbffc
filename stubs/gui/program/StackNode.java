// Stand-in for the host program's StackNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.wizards.NewSeekCard;
import gui.commandpanels.wizards.SeekCard;

/**
 * Seeks the next position of a stack of items, moving the tool linearly until its expression
 * holds: a stack places items on top of each other, a destack takes them off. A new node has no
 * type until one is chosen. Lengths are kept in m.
 */
public class StackNode extends AbstractProgramNode
		implements CommandPanelProvider, SpeedValueNode, AccelerationValueNode, ExpressionField.NodeWithExpression {

	public enum Type {
		STACK, DESTACK
	}

	private static final double DEFAULT_SPEED = 0.25;
	private static final double DEFAULT_ACCELERATION = 1.2;

	private Type type;
	private ExpressionBranchNode expression;
	private double speed = DEFAULT_SPEED;
	private double acceleration = DEFAULT_ACCELERATION;
	private double itemThickness;
	private boolean hasBeforeStartSequence;
	private boolean hasAfterEndSequence;

	/** The card to choose the type on until there is one. */
	@Override
	public Class<? extends CardPanel> getCardClass() {
		return type == null ? NewSeekCard.class : SeekCard.class;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
		textHasChanged();
	}

	@Override
	public ExpressionBranchNode getExpression() {
		return expression;
	}

	@Override
	public void setExpression(ExpressionBranchNode expression) {
		this.expression = expression;
		changed();
	}

	@Override
	public double getSpeed() {
		return speed;
	}

	@Override
	public void setSpeed(double speed) {
		this.speed = speed;
		changed();
	}

	@Override
	public double getAcceleration() {
		return acceleration;
	}

	@Override
	public void setAcceleration(double acceleration) {
		this.acceleration = acceleration;
		changed();
	}

	/** The tool moves linearly while it seeks. */
	@Override
	public boolean isCartesianMotion() {
		return true;
	}

	/** Speed and acceleration go back to the shared defaults. */
	public void resetToDefaults() {
		speed = DEFAULT_SPEED;
		acceleration = DEFAULT_ACCELERATION;
		changed();
	}

	public double getItemThickness() {
		return itemThickness;
	}

	public void setItemThickness(double itemThickness) {
		this.itemThickness = itemThickness;
		changed();
	}

	public boolean getHasBeforeStartSequence() {
		return hasBeforeStartSequence;
	}

	public void setHasBeforeStartSequence(boolean hasBeforeStartSequence) {
		this.hasBeforeStartSequence = hasBeforeStartSequence;
		changed();
	}

	public boolean getHasAfterEndSequence() {
		return hasAfterEndSequence;
	}

	public void setHasAfterEndSequence(boolean hasAfterEndSequence) {
		this.hasAfterEndSequence = hasAfterEndSequence;
		changed();
	}

	@Override
	public String toString() {
		return type == null ? "Seek" : type == Type.STACK ? "Stack" : "Destack";
	}
}
