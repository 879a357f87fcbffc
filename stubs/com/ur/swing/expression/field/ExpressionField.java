// Stand-in for the host program's ExpressionField.
package com.ur.swing.expression.field;

import com.ur.swing.expression.ExpressionBranchNode;

import javax.swing.JTextField;

/**
 * When bound to a node, pressing Enter first stores the text as the node's expression, then tells
 * the action listeners.
 */
public class ExpressionField extends JTextField {

	/** A program node that holds one expression. */
	public interface NodeWithExpression {
		ExpressionBranchNode getExpression();

		void setExpression(ExpressionBranchNode expression);
	}

	private NodeWithExpression node;

	/** Shows the node's expression; later edits are stored in it. */
	public void setNodeWithExpression(NodeWithExpression node) {
		this.node = node;
		setExpression(node.getExpression());
	}

	/** An empty expression while the field is blank. */
	public ExpressionBranchNode getExpression() {
		return new ExpressionBranchNode(getText().trim());
	}

	public void setExpression(ExpressionBranchNode expression) {
		setText(expression == null ? "" : expression.toString());
	}

	/** A blank field leaves the bound node without an expression. */
	@Override
	protected void fireActionPerformed() {
		if (node != null) {
			node.setExpression(getText().isBlank() ? null : getExpression());
		}
		super.fireActionPerformed();
	}
}
