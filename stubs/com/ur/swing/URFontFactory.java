// Stand-in for the host program's URFontFactory.
package com.ur.swing;

public class URFontFactory {
}
