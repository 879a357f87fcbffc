// Stand-in for the host program's ValidationStrategy.
package com.ur.swing.validation;

public class ValidationStrategy {
}
