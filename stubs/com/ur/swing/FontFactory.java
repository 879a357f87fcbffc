// Stand-in for the host program's FontFactory.
package com.ur.swing;

/** Fonts relative to the look and feel's default label font. */
public class FontFactory extends URFontFactory {
}
