// Stand-in for the host program's ExpressionBranchNode.
package com.ur.swing.expression;

import java.io.Serializable;

/** An expression of the program, kept as its text. */
public class ExpressionBranchNode implements Serializable {

	private final String text;

	public ExpressionBranchNode(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ExpressionBranchNode && ((ExpressionBranchNode) other).text.equals(text);
	}

	@Override
	public int hashCode() {
		return text.hashCode();
	}

	@Override
	public String toString() {
		return text;
	}
}
