// Stand-in for the host program's NumberField.
package com.ur.swing.number;

public class NumberField {
}
