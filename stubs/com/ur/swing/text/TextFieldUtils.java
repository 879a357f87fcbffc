// Stand-in for the host program's TextFieldUtils.
package com.ur.swing.text;

public class TextFieldUtils {
}
