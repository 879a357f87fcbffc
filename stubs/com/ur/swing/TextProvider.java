// Stand-in for the host program's TextProvider.
package com.ur.swing;

/** Hands out a text that may change, read each time it is asked for. */
public interface TextProvider {

	String getText();
}
