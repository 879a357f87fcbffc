// Stand-in for the host program's TextHolder.
package com.ur.swing.text;

/** Where a text picker reads the text it starts with and writes the text chosen. */
public interface TextHolder {

	String getText();

	void setText(String text);
}
