// Stand-in for the host program's TextHolder.
package com.ur.swing.text;

public class TextHolder {
}
