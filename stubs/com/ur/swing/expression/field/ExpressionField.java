// Stand-in for the host program's ExpressionField.
package com.ur.swing.expression.field;

public class ExpressionField {
}
