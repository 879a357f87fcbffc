// Stand-in for the host program's AssignmentNode: gives a variable a value from an expression or from the operator.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;

public class AssignmentNode extends AbstractProgramNode {

	/** The kinds of value the operator can be asked for. */
	public enum OperatorValueType {
		INTEGER, FLOAT, BOOLEAN, STRING
	}

	private String variableName;
	private String expression = "";
	private boolean valueFromOperator;
	private OperatorValueType operatorValueType = OperatorValueType.INTEGER;
	private String operatorMessage = "";

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public boolean isValueFromOperator() {
		return valueFromOperator;
	}

	public void setValueFromOperator(boolean valueFromOperator) {
		this.valueFromOperator = valueFromOperator;
	}

	public OperatorValueType getOperatorValueType() {
		return operatorValueType;
	}

	public void setOperatorValueType(OperatorValueType operatorValueType) {
		this.operatorValueType = operatorValueType;
	}

	public String getOperatorMessage() {
		return operatorMessage;
	}

	public void setOperatorMessage(String operatorMessage) {
		this.operatorMessage = operatorMessage;
	}

	@Override
	public boolean isDefined() {
		return variableName != null && (valueFromOperator || !expression.isEmpty());
	}

	@Override
	public String toString() {
		return (variableName == null ? "" : variableName) + ":=" + (valueFromOperator ? "Operator" : expression);
	}
}
