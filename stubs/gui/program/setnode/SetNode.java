// Stand-in for the host program's SetNode.
package gui.program.setnode;

import com.ur.polyscope.application.DomainComponent;
import com.ur.polyscope.pin.AnalogIOPin;
import com.ur.polyscope.pin.PinReference;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.swing.CardPanel;
import com.ur.swing.expression.field.ExpressionField;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.SetCard;

import javax.swing.Timer;

/**
 * Sets an output, pulses one or increments a variable, and may also set the payload and the TCP.
 * Holds the settings of each type; the pins are the controller's own, so sending the action
 * command changes their values at once.
 */
public class SetNode extends AbstractProgramNode implements ExpressionField.NodeWithExpression, CommandPanelProvider {

	/** The set card lists its options in this order. */
	public enum Type {
		UNDEFINED,
		NO_ACTION,
		DIGITAL_OUTPUT_ACTION,
		ANALOG_OUTPUT_ACTION,
		EXPRESSION_OUTPUT_ACTION,
		SINGLE_DIGITAL_PULSE,
		INCREMENT_VARIABLE
	}

	private static final double DEFAULT_PULSE_TIME = 0.5;

	private Type type = Type.UNDEFINED;
	private Pin<?> digitalOutput;
	/** 0 is low, 1 is high. */
	private int digitalValue;
	private Pin<?> analogOutput;
	private double analogValue;
	private Pin<?> digitalExpressionOutput;
	private ExpressionBranchNode expression;
	private Pin<?> pulseOutput;
	private double pulseTime = DEFAULT_PULSE_TIME;
	private Variable incrementVariable;
	private DomainComponent payloadWithCog = new DomainComponent(false);
	private DomainComponent tcpReference = new DomainComponent(false);

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return SetCard.class;
	}

	public Type getType() {
		return type;
	}

	/** Sets the type and puts the settings of every other type back to their defaults. */
	public void setTypeAndResetOthers(Type type) {
		this.type = type;
		if (type != Type.DIGITAL_OUTPUT_ACTION) {
			digitalOutput = null;
			digitalValue = 0;
		}
		if (type != Type.ANALOG_OUTPUT_ACTION) {
			analogOutput = null;
			analogValue = 0.0;
		}
		if (type != Type.EXPRESSION_OUTPUT_ACTION) {
			digitalExpressionOutput = null;
			expression = null;
		}
		if (type != Type.SINGLE_DIGITAL_PULSE) {
			pulseOutput = null;
			pulseTime = DEFAULT_PULSE_TIME;
		}
		if (type != Type.INCREMENT_VARIABLE) {
			incrementVariable = null;
		}
		changed();
	}

	public Pin<?> getDigitalOutput() {
		return digitalOutput;
	}

	public void setDigitalOutput(Pin<?> digitalOutput) {
		this.digitalOutput = digitalOutput;
		changed();
	}

	public void setDigitalOutputAndType(Pin<?> digitalOutput) {
		type = Type.DIGITAL_OUTPUT_ACTION;
		setDigitalOutput(digitalOutput);
	}

	public PinReference getDigitalPinReference() {
		return reference(digitalOutput);
	}

	public int getDigitalValue() {
		return digitalValue;
	}

	public void setDigitalValueAndType(int digitalValue) {
		type = Type.DIGITAL_OUTPUT_ACTION;
		this.digitalValue = digitalValue;
		changed();
	}

	public Pin<?> getAnalogOutput() {
		return analogOutput;
	}

	public void setAnalogOutput(Pin<?> analogOutput) {
		this.analogOutput = analogOutput;
		changed();
	}

	public void setAnalogOutputAndType(Pin<?> analogOutput) {
		type = Type.ANALOG_OUTPUT_ACTION;
		setAnalogOutput(analogOutput);
	}

	public PinReference getAnalogPinReference() {
		return reference(analogOutput);
	}

	/** The range of the chosen analog output: 0 is current (4-20 mA). */
	public int getAnalogOutputDomain() {
		return analogOutput instanceof AnalogIOPin ? ((AnalogIOPin) analogOutput).getAnalogOutputDomain() : 0;
	}

	public double getAnalogValue() {
		return analogValue;
	}

	public void setAnalogValue(Double analogValue) {
		this.analogValue = analogValue;
		changed();
	}

	public Pin<?> getDigitalExpressionOutput() {
		return digitalExpressionOutput;
	}

	public void setDigitalExpressionOutput(Pin<?> output) {
		this.digitalExpressionOutput = output;
		changed();
	}

	public void setOutputExpressionAndType(Pin<?> output) {
		type = Type.EXPRESSION_OUTPUT_ACTION;
		setDigitalExpressionOutput(output);
	}

	public PinReference getDigitalExpressionPinReference() {
		return reference(digitalExpressionOutput);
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

	public Pin<?> getPulseOutput() {
		return pulseOutput;
	}

	public void setPulseOutput(Pin<?> pulseOutput) {
		this.pulseOutput = pulseOutput;
		changed();
	}

	public void setPulseOutputAndType(Pin<?> pulseOutput) {
		type = Type.SINGLE_DIGITAL_PULSE;
		setPulseOutput(pulseOutput);
	}

	public PinReference getPulsePinReference() {
		return reference(pulseOutput);
	}

	/** In seconds. */
	public double getPulseTime() {
		return pulseTime;
	}

	public void setPulseTimeAndType(double pulseTime) {
		type = Type.SINGLE_DIGITAL_PULSE;
		this.pulseTime = pulseTime;
		changed();
	}

	public Variable getIncrementVariable() {
		return incrementVariable;
	}

	public void setIncrementVariable(Variable incrementVariable) {
		this.incrementVariable = incrementVariable;
		changed();
	}

	public void setIncrementVariableAndType(Variable incrementVariable) {
		type = Type.INCREMENT_VARIABLE;
		setIncrementVariable(incrementVariable);
	}

	public DomainComponent getPayloadWithCog() {
		return payloadWithCog;
	}

	public void setPayloadWithCog(DomainComponent payloadWithCog) {
		this.payloadWithCog = payloadWithCog;
		changed();
	}

	public DomainComponent getTcpReference() {
		return tcpReference;
	}

	public void setTcpReference(DomainComponent tcpReference) {
		this.tcpReference = tcpReference;
		changed();
	}

	public boolean isUndefined() {
		return !isDefined();
	}

	@Override
	public boolean isDefined() {
		switch (type) {
		case NO_ACTION:
			return true;
		case DIGITAL_OUTPUT_ACTION:
			return digitalOutput != null;
		case ANALOG_OUTPUT_ACTION:
			return analogOutput != null;
		case EXPRESSION_OUTPUT_ACTION:
			return digitalExpressionOutput != null && expression != null;
		case SINGLE_DIGITAL_PULSE:
			return pulseOutput != null;
		case INCREMENT_VARIABLE:
			return incrementVariable != null;
		default:
			return false;
		}
	}

	/**
	 * Carries out the node's action now. The controller here reads only a literal expression: a
	 * number, True or False.
	 */
	@SuppressWarnings("unchecked")
	public void sendActionCommand() {
		switch (type) {
		case DIGITAL_OUTPUT_ACTION:
			((Pin<Boolean>) digitalOutput).setValue(digitalValue == 1);
			break;
		case ANALOG_OUTPUT_ACTION:
			((Pin<Double>) analogOutput).setValue(analogValue);
			break;
		case EXPRESSION_OUTPUT_ACTION:
			String text = expression.toString();
			if (digitalExpressionOutput.getValue() instanceof Boolean) {
				((Pin<Boolean>) digitalExpressionOutput).setValue(Boolean.parseBoolean(text));
			} else if (text.matches("-?\\d+(\\.\\d+)?")) {
				((Pin<Double>) digitalExpressionOutput).setValue(Double.valueOf(text));
			}
			break;
		case SINGLE_DIGITAL_PULSE:
			Pin<Boolean> pulsed = (Pin<Boolean>) pulseOutput;
			pulsed.setValue(true);
			Timer timer = new Timer((int) Math.round(pulseTime * 1000), e -> pulsed.setValue(false));
			timer.setRepeats(false);
			timer.start();
			break;
		case INCREMENT_VARIABLE:
			if (incrementVariable.getValue() instanceof Number) {
				incrementVariable.setValue(((Number) incrementVariable.getValue()).doubleValue() + 1);
			}
			break;
		default:
			break;
		}
	}

	private static PinReference reference(Pin<?> pin) {
		return pin == null ? null : pin.getReference();
	}

	@Override
	public String toString() {
		switch (type) {
		case DIGITAL_OUTPUT_ACTION:
			return digitalOutput == null ? "Set" : "Set " + digitalOutput.getName() + "=" + (digitalValue == 1 ? "HI" : "LO");
		case ANALOG_OUTPUT_ACTION:
			return analogOutput == null ? "Set" : "Set " + analogOutput.getName() + "=" + analogValue;
		case EXPRESSION_OUTPUT_ACTION:
			return digitalExpressionOutput == null ? "Set" : "Set " + digitalExpressionOutput.getName() + "=" + (expression == null ? "" : expression);
		case SINGLE_DIGITAL_PULSE:
			return pulseOutput == null ? "Set" : "Set " + pulseOutput.getName() + " pulse " + pulseTime + " s";
		case INCREMENT_VARIABLE:
			return incrementVariable == null ? "Set" : "Set " + incrementVariable.getName() + "+=1";
		default:
			return "Set";
		}
	}
}
