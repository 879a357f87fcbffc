// Stand-in for the host program's ExpressionBranchNode.
package com.ur.swing.expression;

public class ExpressionBranchNode {
}
