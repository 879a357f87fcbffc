// Stand-in for the host program's ValidationFactory.
package com.ur.swing.validation;

public class ValidationFactory {
}
