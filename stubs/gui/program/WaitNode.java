// Stand-in for the host program's WaitNode.
package gui.program;

import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.CardPanel;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.WaitCard;

/** Waits for a time, an input or an expression. */
public class WaitNode extends AbstractProgramNode implements ExpressionField.NodeWithExpression, CommandPanelProvider {

	/** The wait card lists its options in this order. */
	public enum Type {
		UNDEFINED,
		NO_WAIT,
		TIMER_WAIT,
		DIGITAL_SENSOR_WAIT,
		ANALOG_SENSOR_WAIT,
		EXPRESSION_WAIT
	}

	private static final double DEFAULT_WAIT_TIME = 0.01;

	private Type type = Type.UNDEFINED;
	private double waitTime = DEFAULT_WAIT_TIME;
	private Pin<?> digitalInput;
	/** 0 is low, 1 is high. */
	private int digitalValue;
	private Pin<?> analogInput;
	/** 0 is "greater than", 1 is "less than". */
	private int analogComparison;
	private double analogValue;
	/** The range of the chosen analog input: 0 is current (4-20 mA). */
	private int analogInputRange;
	private ExpressionBranchNode expression;

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return WaitCard.class;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
		changed();
	}

	/** Sets the type and puts the settings of every other type back to their defaults. */
	public void setTypeAndResetOthers(Type type) {
		this.type = type;
		if (type != Type.TIMER_WAIT) {
			waitTime = DEFAULT_WAIT_TIME;
		}
		if (type != Type.DIGITAL_SENSOR_WAIT) {
			digitalInput = null;
			digitalValue = 0;
		}
		if (type != Type.ANALOG_SENSOR_WAIT) {
			analogInput = null;
			analogComparison = 0;
			analogValue = 0.0;
			analogInputRange = 0;
		}
		if (type != Type.EXPRESSION_WAIT) {
			expression = null;
		}
		changed();
	}

	public double getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(double waitTime) {
		this.waitTime = waitTime;
		changed();
	}

	public void setWaitTimeAndType(Double waitTime) {
		this.type = Type.TIMER_WAIT;
		setWaitTime(waitTime);
	}

	public Pin<?> getDigitalInput() {
		return digitalInput;
	}

	public void setDigitalInput(Pin<?> digitalInput) {
		this.digitalInput = digitalInput;
		changed();
	}

	public void setDigitalInputAndType(Pin<?> digitalInput) {
		this.type = Type.DIGITAL_SENSOR_WAIT;
		setDigitalInput(digitalInput);
	}

	public PinReference getDigitalPinReference() {
		return digitalInput == null ? null : digitalInput.getReference();
	}

	public int getDigitalValue() {
		return digitalValue;
	}

	public void setDigitalValueAndType(int digitalValue) {
		this.type = Type.DIGITAL_SENSOR_WAIT;
		this.digitalValue = digitalValue;
		changed();
	}

	public Pin<?> getAnalogInput() {
		return analogInput;
	}

	public void setAnalogInput(Pin<?> analogInput) {
		this.analogInput = analogInput;
		analogInputRange = analogInput instanceof AnalogIOPin ? ((AnalogIOPin) analogInput).getAnalogOutputDomain() : 0;
		changed();
	}

	public void setAnalogInputAndType(Pin<?> analogInput) {
		this.type = Type.ANALOG_SENSOR_WAIT;
		setAnalogInput(analogInput);
	}

	public PinReference getAnalogPinReference() {
		return analogInput == null ? null : analogInput.getReference();
	}

	public int getAnalogInputRange() {
		return analogInputRange;
	}

	public int getAnalogComparison() {
		return analogComparison;
	}

	public void setAnalogComparisonAndType(int analogComparison) {
		this.type = Type.ANALOG_SENSOR_WAIT;
		this.analogComparison = analogComparison;
		changed();
	}

	public double getAnalogValue() {
		return analogValue;
	}

	public void setAnalogValue(Double analogValue) {
		this.analogValue = analogValue;
		changed();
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
	public boolean isDefined() {
		switch (type) {
		case NO_WAIT:
		case TIMER_WAIT:
			return true;
		case DIGITAL_SENSOR_WAIT:
			return digitalInput != null;
		case ANALOG_SENSOR_WAIT:
			return analogInput != null;
		case EXPRESSION_WAIT:
			return expression != null;
		default:
			return false;
		}
	}

	@Override
	public String toString() {
		switch (type) {
		case TIMER_WAIT:
			return "Wait: " + waitTime + " s";
		case DIGITAL_SENSOR_WAIT:
			return digitalInput == null ? "Wait" : "Wait " + digitalInput.getName() + "=" + (digitalValue == 1 ? "HI" : "LO");
		case ANALOG_SENSOR_WAIT:
			return analogInput == null ? "Wait" : "Wait " + analogInput.getName() + (analogComparison == 0 ? ">" : "<") + analogValue;
		case EXPRESSION_WAIT:
			return expression == null ? "Wait" : "Wait " + expression;
		default:
			return "Wait";
		}
	}
}
