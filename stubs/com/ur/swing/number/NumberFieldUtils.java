// Stand-in for the host program's NumberFieldUtils.
package com.ur.swing.number;

public class NumberFieldUtils {
}
